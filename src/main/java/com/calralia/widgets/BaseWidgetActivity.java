// Hilt base of SimWidgetConfigureActivity (written from it and the graph: AppComponent's activity component is a
// widget.ConfigureHost whose bindConfigure takes the activity), after the other activities' Hilt bases.
package com.calralia.widgets;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import widget.ConfigureHost;

/**
 * Hilt base that creates its component on first use, injects once when a context becomes
 * available, and ties Hilt's view model factory and saved-state holder to the activity lifecycle.
 */
public abstract class BaseWidgetActivity extends AppCompatActivity implements GeneratedComponentManager {
   /**
    * volatile so that the double-checked locking in componentManager sees a fully published
    * manager.
    */
   private volatile ActivityComponentManager componentManagerCache;
   private final Object componentManagerLock = new Object();
   private SavedStateHandleHolder lifecycleHelper;
   private boolean injected;

   /**
    * The unlocked check avoids locking after creation; the second check inside the lock stops two
    * threads from each creating a manager.
    */
   public final ActivityComponentManager componentManager() {
      if (this.componentManagerCache == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManagerCache == null) {
               this.componentManagerCache = this.createComponentManager();
            }
         }
      }

      return this.componentManagerCache;
   }

   /**
    * Protected so a subclass can supply another manager; componentManager calls it at most once.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   /**
    * Package-private, so only classes in this package can extend it; the listener is registered
    * here so that injection runs before onCreate.
    */
   BaseWidgetActivity() {
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener((OnContextAvailableListener)(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseWidgetActivity.this.inject();
         }
      }));
   }

   protected void inject() {
      // The flag makes injection run once, even if a context becomes available again.
      if (!this.injected) {
         this.injected = true;
         ((ConfigureHost) this.generatedComponent()).bindConfigure((SimWidgetConfigureActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   private void injectIfNeeded() {
      // Only when the application hosts a Hilt component; otherwise lifecycleHelper stays null and
      // onDestroy skips clear.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.lifecycleHelper = this.componentManager().getSavedStateHandleHolder();
         // An invalid holder gets the default creation extras so that saved-state handles can be
         // built for view models.
         if (this.lifecycleHelper.isInvalid()) {
            this.lifecycleHelper.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so that Hilt view models are built by Hilt and other view models
      // fall back to the activity's default.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   protected void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, when creation extras are available.
      this.injectIfNeeded();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Null when injectIfNeeded did not take a holder.
      if (this.lifecycleHelper != null) {
         this.lifecycleHelper.clear();
      }

   }
}

/*
 * Wires Hilt injection into a ComponentActivity. A listener registered in the constructor calls
 * inject once a context is available. inject runs at most once: it takes the component from a
 * lazily built ActivityComponentManager, casts it to DevOptionsInjector and injects this object as
 * a DevOptionsActivity. onCreate keeps the manager's SavedStateHandleHolder and gives it the
 * default view-model creation extras when it is invalid. onDestroy clears that holder, and view
 * models come from Hilt's activity factory wrapped around the default one.
 */
package com.calralia.devoptions.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.devoptions.compose.DevOptionsInjector;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseDevOptionsActivity extends ComponentActivity implements GeneratedComponentManager {
   private volatile ActivityComponentManager component;
   private final Object lock;
   /**
    * Set before injecting, so a repeated context callback skips the injector.
    */
   private boolean injected;
   /**
    * Kept for onDestroy. It stays null unless the application is a GeneratedComponentManager.
    */
   private SavedStateHandleHolder componentManager;

   BaseDevOptionsActivity() {
      this.lock = new Object();
      this.injected = false;
      // Ties injection to context availability, so subclasses need not call inject themselves.
      this.registerOnContextAvailableListener();
   }

   private void registerOnContextAvailableListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseDevOptionsActivity.this.inject();
         }
      });
   }

   // Lazily created with double-checked locking
   public final ActivityComponentManager getComponentManager() {
      if (this.component == null) {
         synchronized (this.lock) {
            // Rechecked under the lock so racing threads build only one manager, and the volatile
            // field publishes it to other threads.
            if (this.component == null) {
               this.component = this.createComponentManager();
            }
         }
      }

      return this.component;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         // Works only when the generated component implements DevOptionsInjector and this object
         // is a DevOptionsActivity.
         DevOptionsInjector injector = (DevOptionsInjector)this.generatedComponent();
         injector.inject((DevOptionsActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   private void injectOnCreate() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
         this.componentManager = holder;
         // Extras go only to an invalid holder; a valid holder is left unchanged.
         if (holder.isInvalid()) {
            this.componentManager.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectOnCreate();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.componentManager;
      if (holder != null) {
         holder.clear();
      }

   }
}

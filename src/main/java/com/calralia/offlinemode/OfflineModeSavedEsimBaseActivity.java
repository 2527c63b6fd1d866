/*
 * Wires Hilt field injection and view-model creation into OfflineModeSavedEsimActivity, which must
 * be the concrete subclass. The constructor registers a context-available listener, which the
 * AndroidX activity fires during super.onCreate. That callback injects fields once, through the
 * component cast to OfflineModeSavedEsimInjector. After super.onCreate, injectIfNeeded keeps the
 * component's SavedStateHandleHolder, which onDestroy clears. A single lazily built
 * ActivityComponentManager backs injection, generatedComponent and the holder lookup.
 */
package com.calralia.offlinemode;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class OfflineModeSavedEsimBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
   /**
    * Volatile so a thread that skips the lock in getComponentManager still sees a fully built
    * manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private SavedStateHandleHolder componentLifecycle;
   /**
    * Guards injectActivity so repeated context-available callbacks inject at most once.
    */
   private boolean injected;

   /**
    * Package-private, so subclasses must live in this package; the listener is added here so it
    * exists before any lifecycle callback can deliver the context.
    */
   OfflineModeSavedEsimBaseActivity() {
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(@NonNull final Context context) {
            OfflineModeSavedEsimBaseActivity.this.injectActivity();
         }
      });
   }

   /**
    * This only runs when the application itself implements GeneratedComponentManager. Otherwise no component
    * lifecycle is kept and onDestroy skips cleanup.
    */
   private void injectIfNeeded() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.componentLifecycle = this.getComponentManager().getSavedStateHandleHolder();
         // Creation extras are passed only when the lifecycle reports isInvalid() true.
         if (this.componentLifecycle.isInvalid()) {
            this.componentLifecycle.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   /**
    * The unlocked read avoids synchronising once the manager exists, and the second read under the
    * lock stops two threads from each creating one.
    */
   @NonNull
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Subclasses may override this to supply another manager; getComponentManager calls it at most
    * once per activity.
    */
   @NonNull
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   /**
    * The explicit cast to OfflineModeSavedEsimActivity throws ClassCastException if the runtime
    * class is anything else.
    */
   protected void injectActivity() {
      if (!this.injected) {
         // Set before inject runs, so a re-entrant call returns early and a failed injection is
         // not retried.
         this.injected = true;
         ((OfflineModeSavedEsimInjector)this.generatedComponent()).inject((OfflineModeSavedEsimActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   /**
    * Wraps the superclass factory in Hilt's activity factory, which builds Hilt view models and
    * hands all others to the wrapped factory.
    */
   @NonNull
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @NonNull
   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @CallSuper
   @Override
   public void onCreate(@Nullable final Bundle savedInstanceState) {
      // super.onCreate must run first: it fires the context-available listener, so fields are
      // injected before injectIfNeeded reads the component manager.
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // This is null when the application does not implement GeneratedComponentManager or onCreate never ran.
      if (this.componentLifecycle != null) {
         this.componentLifecycle.clear();
      }

   }
}

package com.calralia.offlinemode;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * This base activity builds its component on demand and injects the splash activity once, as soon
 * as a context is available.
 */
public abstract class OfflineModeSplashBaseActivity extends AppCompatActivity implements yi0.b_2 {
   private volatile wi0.a_2 componentManager;
   private final Object componentManagerLock = new Object();
   private wi0.h_2 componentLifecycle;
   private boolean injected;

   /**
    * The listener is registered in the constructor so that injection runs before onCreate, while
    * the activity gets its context.
    */
   OfflineModeSplashBaseActivity() {
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(@NonNull final Context context) {
            OfflineModeSplashBaseActivity.this.injectActivity();
         }
      });
   }

   /**
    * This only runs when the application itself implements yi0.b_2. Otherwise no component
    * lifecycle is kept and onDestroy skips cleanup.
    */
   private void injectIfNeeded() {
      if (this.getApplication() instanceof yi0.b_2) {
         this.componentLifecycle = this.getComponentManager().b();
         if (this.componentLifecycle.b()) {
            this.componentLifecycle.c(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   /**
    * Double-checked locking creates one component manager per activity. The volatile field makes
    * the instance visible to other threads once it is published.
    */
   @NonNull
   public final wi0.a_2 getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @NonNull
   protected wi0.a_2 createComponentManager() {
      return new wi0.a_2(this);
   }

   /**
    * The injected flag keeps repeated context callbacks from injecting twice. It is set before
    * inject runs, so injection is not retried if inject throws.
    */
   protected void injectActivity() {
      if (!this.injected) {
         this.injected = true;
         ((OfflineModeSplashInjector)this.k()).inject((OfflineModeSplashActivity) yi0.d_2.a(this));
      }

   }

   @NonNull
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // This wraps the platform default factory so that view models can come from the component.
      return vi0.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @NonNull
   @Override
   public final Object k() {
      return this.getComponentManager().k();
   }

   /**
    * Subclasses must call super, because injectIfNeeded runs only after super.onCreate.
    */
   @CallSuper
   @Override
   public void onCreate(@Nullable final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // This is null when the application does not implement yi0.b_2 or onCreate never ran.
      if (this.componentLifecycle != null) {
         this.componentLifecycle.a();
      }

   }
}

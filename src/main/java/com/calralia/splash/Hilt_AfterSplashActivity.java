/*
 * Activity base, built on BaseActivity, that injects AfterSplashActivity's members from its
 * activity component and manages the component's saved-state holder. The constructor registers a
 * context-available listener that calls injectActivity; onCreate fetches the
 * SavedStateHandleHolder when the application provides components, and onDestroy clears it. The
 * component manager is created lazily, once, and also feeds the default view model factory.
 */
package com.calralia.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AfterSplashActivity extends BaseActivity implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Null unless onCreate found the application to be a GeneratedComponentManager; onDestroy clears
   * it only when set.
   */
  private SavedStateHandleHolder componentHandle;

  /**
   * Raised before the injector is called, keeping injection to one run per instance.
   */
  private boolean injected = false;

  Hilt_AfterSplashActivity() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inject();
  }

  // Hands the view model creation extras to the component handle when it asks for them.
  private void inject() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHandle = componentManager().getSavedStateHandleHolder();
      // Extras go in only while the holder reports itself invalid; otherwise its existing extras
      // stay.
      if (componentHandle.isInvalid()) {
        componentHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentHandle != null) {
      componentHandle.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The stock factory becomes the delegate of the component-aware factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Re-checked under the lock so concurrent first calls create a single manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // The component must implement AfterSplashActivityInjector, or this cast throws
      // ClassCastException.
      AfterSplashActivityInjector injector = ((AfterSplashActivityInjector)generatedComponent());
      AfterSplashActivity activity = UnsafeCasts.unsafeCast(this);
      injector.injectAfterSplashActivity(activity);
    }
  }
}

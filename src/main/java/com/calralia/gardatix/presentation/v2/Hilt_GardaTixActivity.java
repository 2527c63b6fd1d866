/*
 * Activity base that injects GardaTixActivity's members from its activity component and ties the
 * component's saved-state holder to the activity lifecycle. A listener added in the constructor
 * runs injectActivity once the context is available; onCreate then fetches the
 * SavedStateHandleHolder and onDestroy clears it. The component manager is built lazily, at most
 * once, and also backs the view model factory.
 */
package com.calralia.gardatix.presentation.v2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import jaldevan.GardaTixActivityInjector;

public abstract class Hilt_GardaTixActivity extends BaseActivity implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null when the application is not a GeneratedComponentManager, and onDestroy then skips
   * clearing.
   */
  private SavedStateHandleHolder componentHandle;

  /**
   * Set before the injector runs so a repeated context callback cannot inject twice.
   */
  private boolean injected = false;

  public Hilt_GardaTixActivity() {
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
    // The holder is fetched only when the application itself provides components.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHandle = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid; a valid holder keeps its
      // current extras.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null test under the lock keeps two threads from each creating a manager; the
      // volatile field lets the unlocked fast path see a complete object.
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
      GardaTixActivityInjector injector = ((GardaTixActivityInjector)generatedComponent());
      // Unchecked cast that holds only when this object is a GardaTixActivity.
      GardaTixActivity activity = UnsafeCasts.unsafeCast(this);
      injector.injectGardaTixActivity(activity);
    }
  }
}

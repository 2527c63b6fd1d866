/*
 * Sets up Hilt injection for a web activity. The constructor registers a listener that calls
 * inject once the activity has a context. inject asks the lazily created ActivityComponentManager
 * for its component and hands this activity to WebActivity_GeneratedInjector. The same manager
 * supplies the SavedStateHandleHolder that onCreate prepares and onDestroy clears, and the default
 * ViewModel factory is routed through DefaultViewModelFactories.
 */
package com.calralia.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import webview.WebActivity_GeneratedInjector;

/**
 * A base Activity class with Hilt push injection enabled.
 */
public abstract class Hilt_WebActivity extends BaseActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager is seen fully built by other
   * threads.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  // Constructor for subclasses to call.
  Hilt_WebActivity() {
    // The listener is this class's only caller of inject, and every subclass constructor runs
    // this, so each instance registers it exactly once.
    registerContextListener();
  }

  private void registerContextListener() {
    // Register a component context listener, which will run in this activity's onContextAvailable.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // When the application is not a GeneratedComponentManager the holder stays null, which the
    // null check in onDestroy relies on.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid; a valid holder keeps what it
      // already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final ActivityComponentManager componentManager() {
    // The outer check skips the lock once the manager exists; the inner check stops two threads
    // that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link #componentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @SuppressWarnings("unused")
  protected void inject() {
    // The flag turns repeat calls into no-ops, so the activity is passed to the injector at most
    // once per instance.
    if (!injected) {
      injected = true;
      ((WebActivity_GeneratedInjector) generatedComponent())
          .injectWebActivity((WebActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The super factory is passed in as the fallback that the returned factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder skipped the holder, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

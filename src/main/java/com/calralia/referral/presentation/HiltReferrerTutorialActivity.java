/*
 * Abstract activity base that wires injection into a referrer tutorial activity. Its constructor
 * registers a listener that calls _inject when a context becomes available. _inject takes the
 * component from the shared, lazily created ActivityComponentManager and injects this instance as
 * a ReferrerTutorialActivity, at most once. onCreate then obtains the saved-state holder from that
 * same manager, and onDestroy clears it when it is present.
 */
package com.calralia.referral.presentation;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import referral.ui.ReferrerTutorialComponent;

public abstract class HiltReferrerTutorialActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile makes threads that read this outside the lock see a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * This flips to true before injection starts, so _inject does its work only on its first call.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHolder;

  HiltReferrerTutorialActivity() {
    _initHiltHelper();
  }

  private void _initHiltHelper() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        _inject();
      }
    });
  }

  private void initSavedStateHolder() {
    // Skipped entirely unless the application implements GeneratedComponentManager, leaving savedStateHolder null.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHolder = getComponentManager().getSavedStateHandleHolder();

      if (savedStateHolder.isInvalid()) {
        // Extras are set only when the holder reports itself invalid, so a valid holder keeps the
        // extras it already has.
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // This runs once per instance: the second null check inside the lock prevents a
          // duplicate manager when two threads pass the first check together.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply a different manager; getComponentManager calls it.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void _inject() {
    if (!injected) {
      injected = true;
      // generatedComponent() must return a ReferrerTutorialComponent here or the cast throws.
      ReferrerTutorialComponent referrerTutorialComponent = (ReferrerTutorialComponent) generatedComponent();
      ReferrerTutorialActivity referrerTutorialActivity = UnsafeCasts.unsafeCast(this);
      referrerTutorialComponent.injectReferrerTutorialActivity(referrerTutorialActivity);
    }
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}

/*
 * Abstract activity base that injects dependencies into a referrer activity through a lazily built
 * component manager. The constructor registers a context-available listener, and its callback runs
 * _inject. _inject casts the manager's component to ReferrerComponent and injects this instance
 * once. The same manager backs generatedComponent and supplies the saved-state holder, which
 * onCreate fetches after super.onCreate and onDestroy clears.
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

import referral.ui.ReferrerComponent;

public abstract class HiltReferrerActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile lets the double-checked read in getComponentManager see a fully built manager without
   * taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps repeated context-available callbacks from injecting twice.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHolder;

  HiltReferrerActivity() {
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
    // The holder is only set up when the application implements GeneratedComponentManager, so onDestroy must tolerate a
    // null holder.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHolder = getComponentManager().getSavedStateHandleHolder();

      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // The outer check avoids locking once the manager exists; the inner check stops two racing
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void _inject() {
    if (!injected) {
      // The flag is set before injecting, so if injection throws, a later call still skips it.
      injected = true;
      // Throws ClassCastException unless the generated component is a ReferrerComponent.
      ReferrerComponent referrerComponent = (ReferrerComponent) generatedComponent();
      ReferrerActivity referrerActivity = UnsafeCasts.unsafeCast(this);
      referrerComponent.injectReferrerActivity(referrerActivity);
    }
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for view models that Hilt does not
    // provide.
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

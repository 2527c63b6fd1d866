/*
 * Abstract activity base that injects a reward activity through Hilt. A listener added in the
 * constructor runs _inject as soon as the activity has a context. _inject hands this instance,
 * typed as RewardActivity, to the RewardComponent from a component manager that is created lazily
 * on first use. onCreate later fetches the saved-state holder from the same manager, and onDestroy
 * clears it if it was set.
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

import referral.ui.RewardComponent;

public abstract class HiltRewardActivity extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHolder;

  /**
   * The constructor is package-private, so subclasses must live in this package.
   */
  HiltRewardActivity() {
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
    // Runs only for an application implementing GeneratedComponentManager; otherwise the holder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHolder = getComponentManager().getSavedStateHandleHolder();

      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Callers lock only while the manager is unset, and the recheck inside the lock keeps a racing
    // thread from creating a second manager.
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
      // The flag is marked before the injection call, so later context-available callbacks return
      // without injecting again.
      injected = true;
      // generatedComponent() has to yield a RewardComponent, else the cast throws.
      RewardComponent rewardComponent = (RewardComponent) generatedComponent();
      RewardActivity rewardActivity = UnsafeCasts.unsafeCast(this);
      rewardComponent.injectRewardActivity(rewardActivity);
    }
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory, which stays in use for view models that the Hilt
    // factory does not supply.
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

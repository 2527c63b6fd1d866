package com.calralia.referral.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import referral.ui.RewardComponent;

import wi0.a_2;
import wi0.h_2;

import yi0.b_2;
import yi0.d_2;

abstract class HiltRewardActivity extends BaseActivity implements b_2 {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private h_2 savedStateHolder;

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
    // Runs only for an application implementing b_2; otherwise the holder stays null.
    if (getApplication() instanceof b_2) {
      this.savedStateHolder = getComponentManager().b();

      if (savedStateHolder.b()) {
        savedStateHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getComponentManager() {
    // Double-checked locking; the volatile field makes the lazily built manager visible to all
    // threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void _inject() {
    // The flag keeps injection to a single run per instance.
    if (!injected) {
      injected = true;
      // k() has to yield a RewardComponent, else the cast throws.
      RewardComponent rewardComponent = (RewardComponent) k();
      RewardActivity rewardActivity = (RewardActivity) d_2.a(this);
      rewardComponent.inject(rewardActivity);
    }
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return vi0.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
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
      savedStateHolder.a();
    }
  }
}

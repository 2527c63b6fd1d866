package com.calralia.referral.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import referral.ui.ReferrerTutorialComponent;

import wi0.a_2;
import wi0.h_2;

import yi0.b_2;
import yi0.d_2;

abstract class HiltReferrerTutorialActivity extends BaseActivity implements b_2 {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private h_2 savedStateHolder;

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
    // Skipped entirely unless the application implements b_2, leaving savedStateHolder null.
    if (getApplication() instanceof b_2) {
      this.savedStateHolder = getComponentManager().b();

      if (savedStateHolder.b()) {
        savedStateHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getComponentManager() {
    // Double-checked locking on componentLock; the volatile field stops another thread reading a
    // partly built manager.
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
    // Guarded so a repeated context-available callback does not inject twice.
    if (!injected) {
      injected = true;
      // k() must return a ReferrerTutorialComponent here or the cast throws.
      ReferrerTutorialComponent referrerTutorialComponent = (ReferrerTutorialComponent) k();
      ReferrerTutorialActivity referrerTutorialActivity = (ReferrerTutorialActivity) d_2.a(this);
      referrerTutorialComponent.inject(referrerTutorialActivity);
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
    // Null when initSavedStateHolder took no action or onCreate never ran.
    if (savedStateHolder != null) {
      savedStateHolder.a();
    }
  }
}

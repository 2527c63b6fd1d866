package com.calralia.referral.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import referral.ui.ReferrerComponent;

import wi0.a_2;
import wi0.h_2;

import yi0.b_2;
import yi0.d_2;

abstract class HiltReferrerActivity extends BaseActivity implements b_2 {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private h_2 savedStateHolder;

  HiltReferrerActivity() {
    _initHiltHelper();
  }

  private void _initHiltHelper() {
    // Injection runs when the context becomes available, before onCreate, so injected fields are
    // set by the time subclasses use them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        _inject();
      }
    });
  }

  private void initSavedStateHolder() {
    // The holder is only set up when the application implements b_2, so onDestroy must tolerate a
    // null holder.
    if (getApplication() instanceof b_2) {
      this.savedStateHolder = getComponentManager().b();

      if (savedStateHolder.b()) {
        savedStateHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getComponentManager() {
    // Double-checked locking; componentManager is volatile so a second thread never sees a
    // half-built manager.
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
    // The flag makes injection run once even if the context-available callback fires again.
    if (!injected) {
      injected = true;
      ReferrerComponent referrerComponent = (ReferrerComponent) k();
      ReferrerActivity referrerActivity = (ReferrerActivity) d_2.a(this);
      referrerComponent.inject(referrerActivity);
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

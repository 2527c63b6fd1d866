package com.calralia.gardatix.presentation.v2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import jaldevan.GardaTixActivityInjector;

import wi0.h_2;

/**
 * Base for the installation activity: injects when the context becomes available, before onCreate
 * runs.
 */
abstract class Hilt_GardaTixActivity extends BaseActivity implements yi0.b_2 {

  private volatile wi0.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private h_2 componentHandle;

  private boolean injected = false;

  Hilt_GardaTixActivity() {
    // Registered in the constructor so the injection happens before any onCreate code reads
    // injected fields.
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
    // Without an application of the expected type no handle is created, and onDestroy then skips
    // releasing it.
    if (getApplication() instanceof yi0.b_2) {
      componentHandle = componentManager().b();
      if (componentHandle.b()) {
        componentHandle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when inject skipped the handle; otherwise the handle is released once the activity is
    // destroyed.
    if (componentHandle != null) {
      componentHandle.a();
    }
  }

  @Override
  public final Object k() {
    return componentManager().k();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return vi0.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking keeps a single manager even when called from several threads.
   */
  public final wi0.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected wi0.a_2 createComponentManager() {
    return new wi0.a_2(this);
  }

  protected void injectActivity() {
    // Guard against the context listener firing more than once, for example after a recreate on
    // the same instance.
    if (!injected) {
      injected = true;
      GardaTixActivityInjector injector = ((GardaTixActivityInjector)k());
      GardaTixActivity activity = yi0.d_2.a(this);
      injector.injectGardaTixActivity((GardaTixActivity) activity);;
    }
  }
}

package com.calralia.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import wi0.h_2;

/**
 * Base for the after-splash activity; follows the same inject-once pattern as the other activity
 * bases.
 */
public abstract class Hilt_AfterSplashActivity extends BaseActivity implements yi0.b_2 {

  private volatile wi0.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private h_2 componentHandle;

  private boolean injected = false;

  Hilt_AfterSplashActivity() {
    // Injection is tied to context availability, so fields are set before onCreate.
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
    // The component handle is only obtained when the application itself provides components.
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
    // The handle exists only if inject ran its branch, hence the null check.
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
    // The flag makes repeated context callbacks harmless.
    if (!injected) {
      injected = true;
      AfterSplashActivityInjector injector = ((AfterSplashActivityInjector)k());
      AfterSplashActivity activity = yi0.d_2.a(this);
      injector.injectAfterSplashActivity((AfterSplashActivity) activity);;
    }
  }
}

package com.calralia.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import wi0.h_2;

/**
 * Base for the splash activity; it extends AppCompatActivity directly rather than the shared base
 * activity.
 */
public abstract class Hilt_SplashActivity extends AppCompatActivity implements yi0.b_2 {

  private volatile wi0.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private h_2 componentHandle;

  private boolean injected = false;

  Hilt_SplashActivity() {
    // Listener added at construction so injection precedes onCreate.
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
    // Skipped when the application does not provide components, which leaves the handle null.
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
    // Releases the handle only if one was obtained.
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
    // Sets the flag first so injection runs at most once per instance.
    if (!injected) {
      injected = true;
      SplashActivityInjector injector = ((SplashActivityInjector)k());
      SplashActivity activity = yi0.d_2.a(this);
      injector.injectSplashActivity((SplashActivity) activity);;
    }
  }
}

// Hilt's base for HomeV2Activity, written from it and the graph's injectHomeV2Activity (after the splash's base).
package com.calralia.home;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection happens as soon as the context is available, through the listener the constructor
 * registers. onCreate then prepares the saved-state handle, and the component manager is created
 * lazily on first use.
 */
public abstract class HomeHiltActivity extends AppCompatActivity implements GeneratedComponentManager {

  /**
   * volatile together with the lock gives double-checked creation, so each activity gets one
   * manager even when componentManager() is called from several threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder componentHandle;

  /**
   * Guards injectActivity, so a second context-available call does not inject the fields again.
   */
  private boolean injected = false;

  HomeHiltActivity() {
    // Registered in the constructor so injection runs while super.onCreate dispatches the context,
    // before a subclass's onCreate code uses its fields.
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
    // When the application is not a generated component holder, componentHandle stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHandle = componentManager().getSavedStateHandleHolder();
      // Extras are only handed over while the handle is still invalid, so a handle that already
      // has them keeps its own.
      if (componentHandle.isInvalid()) {
        componentHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when inject() skipped the handle, so nothing is cleared.
    if (componentHandle != null) {
      componentHandle.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so view models Hilt knows about are built by Hilt and the rest
    // fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the generated component does not implement
      // HomeV2ActivityInjector; the unchecked cast below assumes this object is a HomeV2Activity.
      HomeV2ActivityInjector injector = ((HomeV2ActivityInjector)generatedComponent());
      HomeV2Activity activity = UnsafeCasts.unsafeCast(this);
      injector.injectHomeV2Activity(activity);
    }
  }
}

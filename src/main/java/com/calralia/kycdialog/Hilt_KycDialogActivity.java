/*
 * Activity base that injects KycDialogActivity's fields once, as soon as a context becomes
 * available. It uses a component from a manager built lazily under a lock. The context listener is
 * registered in the constructor. After super.onCreate, if the application is itself a generated
 * component manager, it keeps the manager's saved-state handle holder and seeds it with the
 * default ViewModel creation extras when the holder is invalid. onDestroy clears that holder.
 * ViewModel creation goes through Hilt's activity factory.
 */
package com.calralia.kycdialog;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kyc.injection.KycDialogActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects {@link KycDialogActivity} through its component manager.
 */
public abstract class Hilt_KycDialogActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager(); volatile so the unlocked first check sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stays null when onCreate finds that the application is not a generated component manager,
   * hence the null check in onDestroy.
   */
  private SavedStateHandleHolder componentHandle;

  private boolean injected = false;

  Hilt_KycDialogActivity() {
    registerContextListener();
  }

  /**
   * Injects the Activity as soon as a context is available.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void injectOnCreate() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHandle = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder is given extras; a valid one is left as it is.
      if (componentHandle.isInvalid()) {
        componentHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the {@link ActivityComponentManager} for this Activity, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so that threads racing past the unlocked check build only
        // one manager.
        if (componentManager == null) {
          componentManager = createActivityComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager} used by {@link #componentManager()}.
   */
  protected ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the Activity once.
   */
  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context-available event or a direct call
      // does nothing.
      injected = true;
      ((KycDialogActivityInjector) generatedComponent()).inject((KycDialogActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentHandle != null) {
      componentHandle.clear();
    }
  }
}

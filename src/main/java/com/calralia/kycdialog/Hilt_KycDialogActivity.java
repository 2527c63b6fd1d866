package com.calralia.kycdialog;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injectors.KycDialogActivityInjector;

import managers.ActivityComponentManager;
import managers.ComponentHolder;

import viewmodels.ViewModelFactories;

import components.ComponentUnwrapper;
import components.GeneratedComponentOwner;

/**
 * Base class that injects {@link KycDialogActivity} through its component manager.
 */
public abstract class Hilt_KycDialogActivity extends AppCompatActivity implements GeneratedComponentOwner {
  /**
   * Created lazily by getComponentManager(); volatile so the unlocked first check sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Non-null only when the application owns a component; onDestroy clears it only in that case.
   */
  private ComponentHolder componentHandle;

  private boolean injected = false;

  Hilt_KycDialogActivity() {
    // Registered in the constructor so injection runs when the context becomes available, before
    // onCreate code in subclasses uses injected fields.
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
    // Without an application-level component there is no holder to fetch, so creation extras are
    // skipped.
    if (getApplication() instanceof GeneratedComponentOwner) {
      componentHandle = getComponentManager().getComponentHolder();
      // Extras are supplied only once, when the holder asks for them, so a recreated activity does
      // not overwrite them.
      if (componentHandle.needsExtras()) {
        componentHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the {@link ActivityComponentManager} for this Activity, creating it on first use.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createActivityComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager} used by {@link #getComponentManager()}.
   */
  protected ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the Activity once.
   */
  protected void injectActivity() {
    if (!injected) {
      // Marked before injecting so a repeated context callback cannot inject twice.
      injected = true;
      ((KycDialogActivityInjector) generatedComponent()).injectKycDialogActivity((KycDialogActivity) ComponentUnwrapper.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when injectOnCreate found no application component, so there is nothing to release.
    if (componentHandle != null) {
      componentHandle.clear();
    }
  }
}

/*
 * Sets up injection for ActivationFragment. On attach it wraps the host context, then injects the
 * fragment once through the component of a lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out the wrapped context, so callers and inflated views see it instead
 * of the raw host context. The default ViewModel factory is passed through
 * ViewModelFactories.forFragment. Both onAttach overrides call initContext before injectIfNeeded,
 * so the wrapper exists before injection runs.
 */
package com.calvania.calralia.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import contexts.ContextChecks;

import components.GeneratedComponentOwner;
import components.Preconditions;
import components.UnsafeCasts;
import viewmodels.ViewModelFactories;

public abstract class Hilt_ActivationFragment extends Fragment implements GeneratedComponentOwner {
  private ContextWrapper contextWrapper;

  private boolean hasComponentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_ActivationFragment() {
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking. The volatile read skips the lock once the manager is set, and the
   * second null check inside componentLock keeps two racing threads from building two managers.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Compares against the wrapper from an earlier attach. A first attach passes because the field
    // is still null; a later attach must come from the same activity, or the check fails.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // AndroidX's onAttach(Context) also calls onAttach(Activity) when the host has an activity, so
    // these steps can run twice per attach. initContext and injectIfNeeded each do nothing on the
    // second call.
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Set only together with the wrapper, so it reflects the context seen at the first attach.
      hasComponentContext = ContextChecks.isHiltComponentContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null like the base Fragment before any attach. Once hasComponentContext is true, the
    // cached wrapper is returned even if the base context is gone.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a repeated attach never injects twice. If inject
      // throws, injection is not retried.
      injected = true;
      ((ActivationFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ActivationFragment>unsafeCast(this));
    }
  }

  Hilt_ActivationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
  }
}

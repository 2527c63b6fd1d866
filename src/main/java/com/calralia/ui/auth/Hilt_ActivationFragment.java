/*
 * Adds Hilt injection to a plain Fragment. Attaching wraps the host context once and injects the
 * fragment through a component manager made lazily under double-checked locking; the injected flag
 * allows only one injection. getContext and onGetLayoutInflater return Hilt-aware wrappers, so
 * lookups and inflated views go through this fragment's component.
 */
package com.calralia.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ActivationFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  /**
   * Volatile so the unlocked read in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_ActivationFragment() {
  }

  /**
   * Passes the layout ID on so the Fragment superclass can inflate that layout.
   */
  Hilt_ActivationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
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

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a second onAttach, or an override calling inject again, does
      // nothing.
      injected = true;
      ((ActivationFragmentComponent) generatedComponent()).injectActivationFragment(UnsafeCasts.<ActivationFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // isHiltContext can only be true after a wrapper was made, so with no base context this
    // returns null or that existing wrapper, never a wrapper around null.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    } else {
      initializeContext();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory so Hilt can supply ViewModels for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this, 
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on the first attach since no wrapper exists yet; re-attaching to a different activity
    // throws, as the message says.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}

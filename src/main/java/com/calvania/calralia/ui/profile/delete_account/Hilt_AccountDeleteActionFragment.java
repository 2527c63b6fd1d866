/*
 * Prepares AccountDeleteActionFragment, a plain AndroidX Fragment, for Dagger Hilt injection. The
 * first attach builds one context wrapper around the host context and injects the fragment through
 * the component of a FragmentComponentManager created on first use. That wrapper is what
 * getContext returns and what the layout inflater is cloned with, and the default view model
 * factory is routed through HiltViewModelFactory.
 */
package com.calvania.calralia.ui.profile.delete_account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contextflags.ContextChecks;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.GeneratedComponentOwner;
import di.UnsafeCasts;
import di.Preconditions;

import lifecycle.HiltViewModelFactory;

public abstract class Hilt_AccountDeleteActionFragment extends Fragment implements GeneratedComponentOwner {
  private ContextWrapper baseContext;

  private boolean hiltContext;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Both constructors are package-private; the layout id variant forwards the id to Fragment.
   */
  Hilt_AccountDeleteActionFragment() {
  }

  Hilt_AccountDeleteActionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    // Runs its body once per instance, since nothing shown sets baseContext back to null.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = ContextChecks.keepsContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before any attach both the host context and hiltContext are empty, so this returns null
    // rather than building a wrapper around nothing.
    if (super.getContext() == null && !hiltContext) {
      return null;
    }
    initContext();
    return baseContext;
  }

  /**
   * Protected so a subclass can supply its own manager; getComponentManager calls it at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  // Both onAttach variants call this; the flag makes sure injection runs only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AccountDeleteActionFragmentInjector) generatedComponent()).injectAccountDeleteActionFragment((AccountDeleteActionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // The condition holds on a first attach, or when the earlier wrapper still leads to this same
    // activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // initContext runs before inject in both onAttach methods.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // Passes this fragment and the superclass's default factory to HiltViewModelFactory and
    // returns the factory it builds.
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

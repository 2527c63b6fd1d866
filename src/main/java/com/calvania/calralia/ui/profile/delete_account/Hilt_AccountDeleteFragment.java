/*
 * Prepares AccountDeleteFragment, a plain AndroidX Fragment, for Dagger Hilt injection. Attaching
 * wraps the host context once and injects the fragment once, using the component of a
 * FragmentComponentManager that is created lazily under a lock. Later callers of getContext and
 * onGetLayoutInflater receive that wrapper, and view models come from a factory built by
 * HiltViewModelFactory around the superclass default.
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

public abstract class Hilt_AccountDeleteFragment extends Fragment implements GeneratedComponentOwner {
  /**
   * Wrapper handed out by getContext and used as the inflater base; reused on every later attach.
   */
  private ContextWrapper baseContext;

  private boolean hiltContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Stays true for the life of the instance, so a reattach does not inject a second time.
   */
  private boolean injected = false;

  Hilt_AccountDeleteFragment() {
  }

  Hilt_AccountDeleteFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed from the same host context the wrapper was just built from.
      hiltContext = ContextChecks.keepsContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hiltContext) {
      return null;
    }
    initContext();
    return baseContext;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Fast path without locking once the manager exists.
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
    // Creates the manager on first call if needed; inject casts the returned component to
    // AccountDeleteFragmentInjector.
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    // Under AndroidX this super call may already run onAttach(Activity), which does the same setup
    // first.
    super.onAttach(context);
    initContext();
    inject();
  }

  // Both onAttach variants call this; the flag makes sure injection runs only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AccountDeleteFragmentInjector) generatedComponent()).injectAccountDeleteFragment((AccountDeleteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // The condition fails only when a wrapper exists and its activity differs from the one now
    // attaching.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but resolves views against this fragment's wrapper
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

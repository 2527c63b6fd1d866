/*
 * Prepares IdentityVerificationFragment, a BaseFragment with binding type B and view model type M,
 * for Dagger Hilt injection. Attaching builds a single context wrapper around the host context,
 * then injects the fragment once through the component of a lazily created
 * FragmentComponentManager. The same wrapper backs getContext and the cloned layout inflater, and
 * the default view model factory is wrapped by HiltViewModelFactory.
 */
package com.calvania.calralia.ui.profile.identity_verification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.calvania.calralia.ui.base.BaseFragment;

import contextflags.ContextChecks;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.GeneratedComponentOwner;
import di.Preconditions;
import di.UnsafeCasts;

import lifecycle.HiltViewModelFactory;

import viewmodel.BaseViewModel;

public abstract class Hilt_IdentityVerificationFragment<B extends ViewDataBinding, M extends BaseViewModel> extends BaseFragment<B, M> implements GeneratedComponentOwner {
  /**
   * Built once by initContext and reused for every later attach and inflater.
   */
  private ContextWrapper baseContext;

  private boolean hiltContext;

  /**
   * Volatile because getComponentManager reads it first without holding componentLock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; the layout id goes to
   * BaseFragment.
   */
  Hilt_IdentityVerificationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (baseContext == null) {
      // Wraps the host context as it is at the first call; later host contexts do not replace it.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = ContextChecks.keepsContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach this returns null; after it, a true hiltContext keeps the earlier
    // wrapper available even if the host context becomes null.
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
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Reached at most once per instance, because the null check is repeated under the lock.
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
    // Under AndroidX this call can already route into onAttach(Activity), which performs the same
    // setup first.
    super.onAttach(context);
    initContext();
    inject();
  }

  // Both onAttach variants call this; the flag makes sure injection runs only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((IdentityVerificationFragmentInjector) generatedComponent()).injectIdentityVerificationFragment((IdentityVerificationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // The condition holds on a first attach or when the existing wrapper still leads to the same
    // activity object.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // Returns the factory HiltViewModelFactory builds from this fragment and the superclass's
    // default factory.
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Prepares ContactUsFragment, a BaseFragment over binding type B and view model type M, for Dagger
 * Hilt injection. On attach it wraps the host context once and then injects the fragment a single
 * time through the component of a lazily created FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context, and the default view
 * model factory is passed through HiltViewModelFactory.
 */
package com.calvania.calralia.ui.profile.contact_us;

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

public abstract class Hilt_ContactUsFragment<B extends ViewDataBinding, M extends BaseViewModel> extends BaseFragment<B, M> implements GeneratedComponentOwner {
  /**
   * Built by the first initContext call that finds it null and never cleared here, so later
   * attaches reuse it.
   */
  private ContextWrapper baseContext;

  /**
   * Assigned only together with baseContext, so it reflects the host context seen on the first
   * attach.
   */
  private boolean hiltContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_ContactUsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = ContextChecks.keepsContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null comes back only when there is no host context and hiltContext is false, as before the
    // first attach; with hiltContext true the earlier wrapper is returned even after the host
    // context is gone.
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
        // Checked again under the lock so two threads that both saw null create only one manager.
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
    // In AndroidX, super.onAttach(context) calls onAttach(Activity) when an activity hosts the
    // fragment, so the two calls below usually find their work already done.
    super.onAttach(context);
    initContext();
    inject();
  }

  // Both onAttach variants call this; the flag makes sure injection runs only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContactUsFragmentInjector) generatedComponent()).injectContactUsFragment((ContactUsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext, so the check compares the wrapper from an earlier attach; on a
    // first attach it is null and the condition holds.
    ContextWrapper wrapper = baseContext;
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
    // Views inflated through the clone get a wrapper of the inflater's context bound to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

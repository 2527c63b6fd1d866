/*
 * Adds dependency injection to SeeMoreFragment on top of BaseFragment, passing the binding and
 * view model type parameters straight through. The first attach wraps the host context, builds the
 * component manager and injects the concrete subclass through the generated component's injector.
 * The context wrapper and the manager are kept for the fragment's lifetime. getContext, layout
 * inflation and the default view model factory then use them instead of the host context or
 * BaseFragment's factory.
 */
package com.calvania.calralia.ui.profile.see_more;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.calvania.calralia.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltflags.ContextChecks;

import hiltinternal.GeneratedComponentOwner;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

import hiltlifecycle.HiltViewModelFactory;

import viewmodel.BaseViewModel;

public abstract class Hilt_SeeMoreFragment<B extends ViewDataBinding,M extends BaseViewModel> extends BaseFragment<B, M> implements GeneratedComponentOwner {
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The only constructor takes a layout id and hands it to BaseFragment, so every subclass must
   * name its layout.
   */
  Hilt_SeeMoreFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The host context is read through BaseFragment. The wrapper and the flag are set together,
   * exactly once, on the first call made while the wrapper is null.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = ContextChecks.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking ensures that only one manager is ever created, even when threads race
    // on the first call.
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
    ContextWrapper wrapper = componentContext;
    // Compares the activity behind any earlier wrapper with the one attaching now. The check fails
    // when they differ and is skipped on the first attach, when no wrapper exists yet.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  /**
   * Whichever onAttach overload runs first performs the injection, and later calls find the flag
   * set and return.
   */
  protected void injectFragment() {
    // Members are injected only on the first attach.
    if (!injected) {
      injected = true;
      ((SeeMoreFragmentInjector) generatedComponent()).inject((SeeMoreFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Hooks Hilt into a BaseFragment subclass for LoyaltyFragment. The first attach wraps the host
 * context once and asks the lazily built component, cast to LoyaltyFragmentInjector, to inject
 * fields, at most once per instance. getContext, the layout inflater and the default view model
 * factory then all work through that component.
 */
package com.calralia.loyalty.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calralia.common.io.base.BaseFragment;

import app.base.StateViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoyaltyFragment<M extends StateViewModel> extends BaseFragment<M> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Volatile and paired with componentLock for double-checked creation in componentManager(), so
   * concurrent callers get one manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());    }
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

  private boolean injectedFlag = false;

  protected void inject() {
    if (!injectedFlag) {
      // The flag is raised before the call, so a repeated onAttach, or one after a failed
      // injection, never injects again.
      injectedFlag = true;
      ((LoyaltyFragmentInjector) generatedComponent()).injectLoyaltyFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_LoyaltyFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public Context getContext() {
    // Before any attach the flag is still false, so a fragment with no host gets null instead of a
    // wrapper around null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads may run for one attach; the null check in initializeComponentContext
    // and injectedFlag make the later pass do nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the clone see a component wrapper as their context, so they can reach
    // this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach must wrap this same activity, or else the state check
    // fails.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

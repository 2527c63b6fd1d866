/*
 * Hooks OrdersFragment into dependency injection. Each onAttach overload builds the context
 * wrapper and then injects, and the injected flag lets only the first of them do the work. The
 * component manager is created lazily with double-checked locking and is then shared by
 * generatedComponent and injection. getContext, the inflater and the view model factory all route
 * through this fragment once it is attached.
 */
package com.calvania.calralia.ui.profile.orders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltflags.ContextChecks;

import hiltinternal.GeneratedComponentOwner;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

import hiltlifecycle.HiltViewModelFactory;

public abstract class Hilt_OrdersFragment extends Fragment implements GeneratedComponentOwner {
  /**
   * Volatile, and written only inside the lock, so getComponentManager can read it without locking
   * once it has been set.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_OrdersFragment() {
    super();
  }

  Hilt_OrdersFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = ContextChecks.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only while no host context exists and the flag is false. In every other case the
    // wrapper is created if needed and returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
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

  /**
   * getComponentManager calls this at most once per instance, so an override supplies the manager
   * for the fragment's whole life.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Compares the activity behind any earlier wrapper with the one attaching now. A mismatch
    // fails with the message below, while a first attach, with no wrapper yet, always passes.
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
   * Injection needs the wrapper to exist first, which is why both onAttach overloads call
   * initComponentContext just before this.
   */
  protected void injectFragment() {
    // Members are injected only on the first attach.
    if (!injected) {
      injected = true;
      ((OrdersFragmentInjector) generatedComponent()).inject((OrdersFragment) UnsafeCasts.unsafeCast(this));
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

package com.calralia.ui.store.packagedetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.StateViewModel;

import app.di.MySimNavDirections;

import com.calralia.common.io.base.BaseFragment;

import wi0.g_2;

import yi0.b_2;
import yi0.c_2;
import yi0.d_2;

/**
 * Same attach, context and injection wiring as the store fragment base, for a generic BaseFragment
 * with a state view model.
 */
public abstract class Hilt_PackageDetailFragment<M extends StateViewModel> extends BaseFragment<M> implements b_2 {
  private ContextWrapper componentContext;

  private boolean contextCreated;

  /**
   * Set once; later attaches reuse this wrapper, so the fragment must stay with its first
   * activity.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      contextCreated = si0.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and no wrapper yet, null is returned instead of wrapping nothing.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return vi0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Volatile read outside the lock, second check inside it, so only one manager is ever created.
   */
  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * Guarded so the two onAttach paths inject only once.
   */
  protected void inject() {
    if (!injected) {
      // Injection goes through the MySimNavDirections entry point, so the component must implement
      // it.
      injected = true;
      ((MySimNavDirections) k()).injectPackageDetailFragment((PackageDetailFragment) d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return componentManager().k();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails when reattached to a different activity than the one first wrapped.
    c_2.d(wrappedActivity == null || g_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context through the cloned inflater.
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  Hilt_PackageDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

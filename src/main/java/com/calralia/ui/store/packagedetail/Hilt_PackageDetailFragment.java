/*
 * Hilt base for PackageDetailFragment, built on BaseFragment<M> so the StateViewModel type
 * parameter passes through unchanged. On attach it wraps the host context and lazily builds the
 * FragmentComponentManager under a lock. It then injects once by casting generatedComponent() to
 * MySimNavDirections and calling injectPackageDetailFragment. It has a single constructor, which
 * takes the content layout id.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PackageDetailFragment<M extends StateViewModel> extends BaseFragment<M> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * When set true at wrapper creation, getContext() keeps returning the wrapper after the
   * superclass context becomes null.
   */
  private boolean contextCreated;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * volatile together with the lock in componentManager() ensures only one manager is created and
   * other threads see it fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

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
    // The flag keeps the second onAttach overload from injecting again.
    if (!injected) {
      injected = true;
      ((MySimNavDirections) generatedComponent()).injectPackageDetailFragment((PackageDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
    // Fails with IllegalStateException if an earlier attach wrapped a different activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that views inflated with it get the component wrapper as their
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Package-private, so only subclasses in this package can extend it, and they must supply a
   * layout id.
   */
  Hilt_PackageDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

/*
 * Hooks Hilt into ZenvedexHistoryFragment through a lazily built component manager. Attach builds
 * one context wrapper, then injects through the component cast to ZenvedexHistoryFragmentInjector.
 * getContext and inflation reuse that wiring, and a guard blocks reattachment to a different
 * activity.
 */
package com.calralia.loyalty.presentation.airmoneyhistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * DialogFragment base for ZenvedexHistoryFragment that sets up the Hilt context and injects fields
 * on first attach.
 */
public abstract class Hilt_ZenvedexHistoryFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Defaults to false, so getContext returns null with no host until the flag is read during
   * wrapper creation.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());    }
  }

  /**
   * Double-checked locking: the unlocked read is cheap once the manager is set, and the volatile
   * field keeps other threads from seeing a half-built manager.
   */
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
      // Raised before the call, so the two onAttach overloads, which may both run on one attach,
      // inject only once.
      injectedFlag = true;
      ((ZenvedexHistoryFragmentInjector) generatedComponent()).injectZenvedexHistoryFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_ZenvedexHistoryFragment() {
  }

  @Override
  public Context getContext() {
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
    // The first call here builds the component through the shared manager; inject depends on it.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Runs after the wrapper is built, so later getContext calls return that wrapper.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The clone keeps the inflater's settings but swaps in a component wrapper as its context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  Hilt_ZenvedexHistoryFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach ties the fragment to one activity; a different activity
    // fails the check with the given message.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

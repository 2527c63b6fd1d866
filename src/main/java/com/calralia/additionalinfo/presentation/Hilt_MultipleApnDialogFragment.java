/*
 * Base DialogFragment that hooks MultipleApnDialogFragment into Hilt injection. On attach,
 * injectIfNecessary wraps the host context once in a component-aware ContextWrapper. inject then
 * takes the component from a lazily created FragmentComponentManager and injects the fragment
 * through MultipleApnDialogFragmentInjector. getContext and onGetLayoutInflater hand out the
 * wrapped context, and view models go through Hilt's fragment factory.
 */
package com.calralia.additionalinfo.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MultipleApnDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Makes inject run its body at most once per instance, even when onAttach runs more than once.
   */
  private boolean injected = false;
  Hilt_MultipleApnDialogFragment() {
    super();
  }

  Hilt_MultipleApnDialogFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private ContextWrapper contextWrapper;

  private boolean contextIsHilt;

  /**
   * Returns null only when the base context is null and contextIsHilt is false. Otherwise it
   * returns the wrapper, creating it first if none exists, so after detach with contextIsHilt true
   * the earlier wrapper is still returned.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextIsHilt) {
      return null;
    }
    injectIfNecessary();
    return contextWrapper;
  }

  /**
   * volatile so the double-checked locking in componentManager publishes a fully built manager;
   * the inner null check keeps two threads from each creating one.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  private void injectIfNecessary() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A null wrapper means no earlier attach; otherwise the activity behind the wrapper must be
    // this activity, or checkState throws.
    boolean hasRequiredContext = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(
        hasRequiredContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
    inject();
  }

  /**
   * The flag is set before the call, and the component must implement
   * MultipleApnDialogFragmentInjector or the cast throws ClassCastException.
   */
  protected void inject() {
    if (!injected) {
        injected = true;
        ((MultipleApnDialogFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned clone see a wrapper built around the inflater's context
    // instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

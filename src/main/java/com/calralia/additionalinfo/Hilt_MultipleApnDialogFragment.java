/*
 * Gives a DialogFragment subclass in this package Hilt field injection and Hilt-aware contexts.
 * The first attach wraps the host context, the FragmentComponentManager is created lazily, and the
 * subclass is injected through MultipleApnDialogFragmentComponent. The wrapped context, the
 * inflater and the view-model factory all resolve through that component. This object must be a
 * MultipleApnDialogFragment for the cast in inject to succeed.
 */
package com.calralia.additionalinfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MultipleApnDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Holds the fix flag read at first attach. When it is true, getContext returns the cached
   * wrapper even while super.getContext() is null.
   */
  private boolean contextCheck;

  /**
   * Declared volatile so componentManager can test it without locking and still see a complete
   * object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run for the same attach.
   */
  private boolean injected = false;

  Hilt_MultipleApnDialogFragment() {
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // The flag is flipped before the component call, so an exception during injection leaves it
      // true and no retry happens.
      injected = true;
      ((MultipleApnDialogFragmentComponent) generatedComponent()).injectMultipleApnDialogFragment((MultipleApnDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // A null host context gives null here unless the fix flag is disabled, in which case the
    // earlier wrapper is handed back.
    if (super.getContext() == null && !contextCheck) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // AndroidX onAttach(Context) already calls onAttach(Activity) when there is a host activity,
    // which does the real work, so these two calls normally return at once.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper around its own context, so inflated views can look up
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // The lock is entered only while the field is still null, and the inner check keeps concurrent
    // first callers from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  Hilt_MultipleApnDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // If a wrapper exists from an earlier attach, the activity it wraps must be this same
    // activity, or the state check fails with the given message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}

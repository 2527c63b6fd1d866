/*
 * Base for FreemiumInfoFragment that wires it into Hilt. On attach it wraps the host context, then
 * asks the fragment's component to inject members through FreemiumInfoFragmentInjector. The
 * component manager is created lazily and then shared. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so views and lookups see the Hilt component. The default ViewModel factory is
 * also routed through Hilt.
 */
package com.calralia.freemium;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FreemiumInfoFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  /**
   * The volatile field plus the lock in componentManager give double-checked creation: racing
   * threads build one manager, and the published reference is visible to all of them.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject, and the fragment may be attached again; this flag makes
   * injection run only once per instance.
   */
  private boolean injected = false;

  Hilt_FreemiumInfoFragment() {}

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

  /** Wraps the base context once, so the fragment hands out the Hilt context. */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, with the first wrap; getContext uses it to decide what to return while the
      // fragment is detached.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FreemiumInfoFragmentInjector) generatedComponent())
          .injectFreemiumInfoFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless that flag is set, in which case it falls through and
    // returns the wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  /** Refuses a second attach to a different activity. */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // The check runs before initContext so an existing wrapper is compared with the new activity,
    // not replaced.
    initContext();
    inject();
  }

  /**
   * Returns a clone of the inflater bound to the Hilt context wrapper.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_FreemiumInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

/*
 * Fragment base that connects OneTimeKycListFragment to dependency injection. On attach it wraps
 * the host context in a component-aware wrapper. It then injects the fragment's fields once,
 * through a component taken from a manager that is built lazily under a lock and shared by inject
 * and generatedComponent. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * ViewModel creation goes through Hilt's fragment factory.
 */
package com.calralia.kyc.presentation.verification.onetimelist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_OneTimeKycListFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Read once, when the wrapper is first built; when true, getContext falls through to the old
   * wrapper even after the base context is gone.
   */
  private boolean disableGetContextFallback;

  /**
   * Volatile because getComponentManager reads it without the lock; a plain field could expose a
   * half-built manager to another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag limits injection to a single run per
   * instance.
   */
  private boolean injected = false;

  Hilt_OneTimeKycListFragment() {
  }

  Hilt_OneTimeKycListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds the wrapper and a later attach keeps it, which is why
   * onAttach(Activity) checks that the activity still matches.
   */
  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the {@link FragmentComponentManager} for this Fragment, creating it on first use.
   */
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
   * Creates the {@link FragmentComponentManager} used by {@link #getComponentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment once, when it is first attached.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OneTimeKycListFragmentInjector) generatedComponent()).injectFragment((OneTimeKycListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Without an attached context, null is returned unless the fallback is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFallback) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    // The wrapper is set first, so getContext already returns it while fields are being injected.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach passes because the wrapper is still null; a later attach must bring the same
    // activity the existing wrapper was built on.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained."
    );
    initializeContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning into a wrapped context lets views inflated by this fragment see the fragment-scoped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}

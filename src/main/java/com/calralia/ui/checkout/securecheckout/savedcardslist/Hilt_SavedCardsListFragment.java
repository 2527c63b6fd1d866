/*
 * Base Fragment that connects SavedCardsListFragment to Hilt injection. When attached, it wraps
 * the host context in a component-aware ContextWrapper. Then, once per instance, it asks a lazily
 * created FragmentComponentManager for the component and injects the fragment through
 * SavedCardsListFragmentInjector. getContext and onGetLayoutInflater return wrapped contexts so
 * anything resolved through them reaches this fragment's component. The default ViewModel factory
 * is passed through Hilt's fragment factory.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SavedCardsListFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Records the FragmentGetContextFix flag at first wrap. When true, getContext still returns the
   * cached wrapper after the base context has gone null.
   */
  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Makes injection run only once per instance, although onAttach(Context) and onAttach(Activity)
   * both request it.
   */
  private boolean injectedFlag = false;

  Hilt_SavedCardsListFragment() {
  }

  private void initializeComponentContext() {
    // Built once and then reused, so a later attach to another activity would see a stale wrapper;
    // onAttach(Activity) checks for this.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the manager exists. The repeated null check under the
    // lock prevents creating two managers when threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponent();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden to provide a custom one.
   */
  protected FragmentComponentManager createComponent() {
    return new FragmentComponentManager(this);
  }

  protected void initializeInjection() {
    if (!injectedFlag) {
      injectedFlag = true;
      ((SavedCardsListFragmentInjector) generatedComponent()).injectFragment((SavedCardsListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Matches plain Fragment behaviour by returning null while unattached, unless the flag says to
    // keep handing out the wrapper.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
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
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    initializeInjection();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component-aware context, so views inflated here can reach the
    // fragment's injection component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_SavedCardsListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to a different activity, since the cached wrapper still refers to
    // the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    initializeInjection();
  }
}

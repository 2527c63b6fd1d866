/*
 * Prepares AccountDeleteReasonFragment, a plain AndroidX Fragment, for Dagger Hilt injection. On
 * attach it creates one context wrapper from the host context and then injects the fragment
 * through the component of a FragmentComponentManager made on demand with double-checked locking.
 * getContext and the layout inflater expose that wrapper, and the default view model factory is
 * routed through HiltViewModelFactory.
 */
package com.calvania.calralia.ui.profile.delete_account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contextflags.ContextChecks;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.GeneratedComponentOwner;
import di.UnsafeCasts;
import di.Preconditions;

import lifecycle.HiltViewModelFactory;

public abstract class Hilt_AccountDeleteReasonFragment extends Fragment implements GeneratedComponentOwner {
  private ContextWrapper baseContext;

  /**
   * Only written inside initContext, so it stays false until the first attach and lets getContext
   * keep returning the wrapper once true.
   */
  private boolean hiltContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject; only the first of possibly several onAttach calls performs injection.
   */
  private boolean injected = false;

  Hilt_AccountDeleteReasonFragment() {
  }

  /**
   * Package-private; the layout id is forwarded to Fragment.
   */
  Hilt_AccountDeleteReasonFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = ContextChecks.keepsContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and hiltContext is false; otherwise the
    // wrapper is ensured and returned.
    if (super.getContext() == null && !hiltContext) {
      return null;
    }
    initContext();
    return baseContext;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read avoids taking componentLock once the manager
    // exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Every call goes through getComponentManager, so the component is never read from a
    // half-built manager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  // Both onAttach variants call this; the flag makes sure injection runs only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AccountDeleteReasonFragmentInjector) generatedComponent()).injectAccountDeleteReasonFragment((AccountDeleteReasonFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContext so the comparison uses a wrapper from an earlier attach; null on
    // the first attach.
    ContextWrapper wrapper = baseContext;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper bound to this fragment rather than the bare inflater
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

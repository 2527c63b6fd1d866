/*
 * Ties a SecureCheckoutFragment to its Hilt component when the fragment attaches. Attaching builds
 * one context wrapper and reads the get-context flag. It then casts the lazily built component to
 * SecureCheckoutFragmentInjector and injects the fragment exactly once. The same wrapper backs
 * getContext, and layout inflation uses a wrapper around the inflater, so views and callers both
 * reach this fragment's component.
 */
package com.calralia.ui.checkout.securecheckout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SecureCheckoutFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContext and never replaced, so every later getContext call returns this
   * same object.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  /**
   * Volatile so that a thread taking the unlocked fast path never sees a half-constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectIfNecessary. The flag is flipped before injecting, so the second onAttach
   * overload in the same attach skips injection.
   */
  private boolean injected = false;

  Hilt_SecureCheckoutFragment() {
  }

  Hilt_SecureCheckoutFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A non-null wrapper means an earlier attach happened. It must belong to this same activity,
    // otherwise the check throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null unless the flag disables that behaviour. In that case the
    // stored wrapper is handed back even after detach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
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

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      SecureCheckoutFragmentInjector injector = (SecureCheckoutFragmentInjector) generatedComponent();
      injector.inject((SecureCheckoutFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

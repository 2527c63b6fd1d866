/*
 * Base DialogFragment that connects ApplyCodeFragment to Hilt injection. On attach it wraps the
 * host context in a component-aware ContextWrapper. Then, once per instance, it gets the component
 * from a lazily created FragmentComponentManager and injects the fragment through
 * ApplyCodeFragmentInjector. getContext and the layout inflater hand out wrapped contexts, so
 * lookups made through them reach this fragment's component. The default ViewModel factory is
 * routed through Hilt's fragment factory.
 */
package com.calralia.ui.checkout.securecheckout.applycode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ApplyCodeFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is first built. When true, getContext keeps
   * returning the cached wrapper even after the base context becomes null.
   */
  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Ensures the fragment is injected at most once, even though both onAttach overloads call
   * initializeInjection.
   */
  private boolean injectedFlag = false;

  Hilt_ApplyCodeFragment() {
  }

  private void initializeComponentContext() {
    // The wrapper is built only on first use and is reused afterwards, which is why
    // onAttach(Activity) checks that the activity has not changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock stops two threads from each creating one.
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
      ((ApplyCodeFragmentInjector) generatedComponent()).injectFragment((ApplyCodeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the flag false, this returns null as a plain Fragment would,
    // instead of wrapping a null context.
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
    // Clones the inflater onto a component-aware context so views inflated for this fragment can
    // reach its injection component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_ApplyCodeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if the fragment is reattached to a different activity, because the cached wrapper
    // would still point at the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    initializeInjection();
  }
}

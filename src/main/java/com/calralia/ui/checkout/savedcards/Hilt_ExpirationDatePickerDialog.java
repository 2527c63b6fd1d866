/*
 * Prepares the ExpirationDatePickerDialog bottom sheet for Hilt injection. onAttach wraps the host
 * context through initializeContext and then calls inject. inject pulls the component from
 * generatedComponent, whose manager getComponentManager creates once under a lock. getContext,
 * inflation and ViewModel creation all use the wrapper or Hilt's factory. A reattach to a
 * different activity fails the state check.
 */
package com.calralia.ui.checkout.savedcards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExpirationDatePickerDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created once and kept; later calls to getContext return this same wrapper while attached, and
   * after detach if fallback is allowed.
   */
  private ContextWrapper componentContext;

  /**
   * Default false means that, before the first attach, getContext returns null instead of building
   * a wrapper from a null host context.
   */
  private boolean allowContextFallback;

  /**
   * Volatile pairs with the lock to make the double-checked creation publish a complete manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection, so a second onAttach does nothing, and an injection that failed is not
   * attempted again.
   */
  private boolean injected = false;

  Hilt_ExpirationDatePickerDialog() {
    super();
  }

  Hilt_ExpirationDatePickerDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Must first run while attached, since it wraps super.getContext(); later calls return at once.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      allowContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Reached only by the first thread through the locked check, so the manager is never
          // created twice.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The component must implement ExpirationDatePickerDialogInjector, or the cast throws
   * ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ExpirationDatePickerDialogInjector) generatedComponent()).inject((ExpirationDatePickerDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: detached with the flag true, the null host context is ignored and the wrapper built
    // at attach is returned; with the flag false, null is returned.
    if (super.getContext() == null && !allowContextFallback) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is built for this fragment with the superclass factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping happens before inject, so injected members see the wrapped context from getContext.
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Allows the first attach and reattach to the same activity; a stored wrapper that leads to
    // another activity fails.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned inflater uses a wrapper around the original, so inflated views resolve this sheet's
    // component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

/*
 * Prepares ExpirationDatePickerDialog, a BottomSheetDialogFragment, for Hilt injection. No
 * constructor is declared, so the implicit no-argument one applies. The first attach wraps the
 * host context once and then injects members through a lazily created fragment component.
 * getContext(), the layout inflater and the default view-model factory all draw on this shared
 * per-instance state.
 */
package com.calvania.calralia.ui.checkout.saved_cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import contexts.ContextChecks;

import components.GeneratedComponentOwner;
import components.Preconditions;
import components.UnsafeCasts;

import viewmodels.HiltViewModelFactory;

public abstract class Hilt_ExpirationDatePickerDialog extends BottomSheetDialogFragment implements GeneratedComponentOwner {
  private ContextWrapper contextWrapper;

  /**
   * Computed alongside the wrapper. When it is true, getContext() keeps returning the wrapper even
   * after the base context becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * Marked volatile for the double-checked locking in componentManager().
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Before any attach the flag is still false, so a missing base context makes this return null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    inject();
    return contextWrapper;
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
    // This overridable hook is reached at most once per instance, because componentManager() calls
    // it under the lock only while the field is null.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void inject() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextChecks.shouldDisableGetContextFix(super.getContext());
    }
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is marked before the call, so a nested call does nothing and a failed injection
      // is not retried.
      injected = true;
      ((ExpirationDatePickerDialogComponent) generatedComponent()).injectExpirationDatePickerDialog(UnsafeCasts.<ExpirationDatePickerDialog>cast(this));
    }
  }

  // A retained fragment must not be attached to a different activity.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before inject(), which leaves an existing wrapper in place, so the activity
    // comparison below sees the old wrapper.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater so views are inflated with the component-aware context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
  }

  // Wraps the default factory so injected view models can be created.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
  }
}

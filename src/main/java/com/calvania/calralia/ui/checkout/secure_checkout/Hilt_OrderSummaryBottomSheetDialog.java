/*
 * Connects a bottom-sheet dialog fragment to Hilt injection. On attach it wraps the host context,
 * creates one FragmentComponentManager per instance on demand, and injects the concrete
 * OrderSummaryBottomSheetDialog through OrderSummarySheetComponent at most once. The wrapped
 * context is shared by getContext and both onAttach overloads. Layout inflation gets a separate
 * wrapper around the inflater.
 */
package com.calvania.calralia.ui.checkout.secure_checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import componentsupport.GeneratedComponentOwner;
import componentsupport.Preconditions;
import componentsupport.UnsafeCasts;
import contextsupport.ContextChecks;
import viewmodelsupport.DefaultViewModelFactories;

/**
 * A fragment that inherits from {@link BottomSheetDialogFragment}
 * and injects its dependencies when attached.
 */
public abstract class Hilt_OrderSummaryBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentOwner {
  /**
   * Set by the first initContext call and never reset by this class, so a later attach can compare
   * its activity against it.
   */
  private ContextWrapper context;

  /**
   * Lets getContext keep returning the wrapper after super.getContext() turns null, when
   * ContextChecks reported a base context at wrap time.
   */
  private boolean needsContextFix;

  /**
   * Volatile so a thread that skips the lock in componentManager still sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call injectIfNeeded; this flag keeps injection to one run per
   * instance.
   */
  private boolean injected = false;

  private void initContext() {
    // Only the first call wraps; later calls keep the original wrapper.
    if (context == null) {
      context = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsContextFix = ContextChecks.isBaseContext(super.getContext());
    }
  }

  /**
   * Get an instance of the hilt component manager.
   */
  public final FragmentComponentManager componentManager() {
    // The unlocked check spares later calls the lock, and the check inside it stops two racing
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses can override this for custom component managers.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the first call here also creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: before attach the super context is null and the flag is false, so this returns null
    // instead of wrapping a null context.
    if (super.getContext() == null && !needsContextFix) {
        return null;
    }
    initContext();
    return context;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The superclass runs first so super.getContext() is non-null when initContext wraps it;
    // injection follows.
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a fragment-bound wrapper, so views inflated for this sheet see
    // the fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = context;
      // A first attach passes because the wrapper is still null, and a reattach to the same
      // activity passes; a different activity fails the check.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before inject runs, so a reentrant call skips injection, and a failed
      // inject is not retried.
      injected = true;
      ((OrderSummarySheetComponent) generatedComponent()).inject((OrderSummaryBottomSheetDialog) UnsafeCasts.<OrderSummaryBottomSheetDialog>cast(this));
    }
  }
}

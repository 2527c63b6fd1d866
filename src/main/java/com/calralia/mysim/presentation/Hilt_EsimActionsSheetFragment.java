/*
 * Injection base for a BottomSheetDialogFragment sheet. It routes context, layout inflation and
 * view-model creation through a Hilt fragment component, and it sets the sheet's members once
 * through EsimActionsSheetInjector. Each onAttach overload builds the wrapped context first and
 * then calls inject, which asks componentManager for the generated component; that manager is
 * built lazily under componentLock. The wrapper in componentContext is kept for the life of the
 * fragment. The deprecated Activity overload also checks that the attaching activity matches the
 * one the wrapper came from.
 */
package com.calralia.mysim.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EsimActionsSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Stays null until the first injectContext; after that, every getContext call returns this same
   * wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Records the Hilt get-context flag for the host context, captured when the wrapper is first
   * built.
   */
  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  /**
   * Only used as a monitor, so component creation never locks on the fragment itself.
   */
  private final Object componentLock = new Object();

  private boolean injectionDone = false;

  Hilt_EsimActionsSheetFragment() {
  }

  Hilt_EsimActionsSheetFragment(int layoutNumId) {
    super(layoutNumId);
  }

  private void injectContext() {
    // The null check makes the wrapper and the flag one-time values, even though both attach paths
    // call this.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this instance, creating it on first use.
   */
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

  /**
   * Creates the component manager for this instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the members of this fragment, only the first time it is called.
   */
  protected void inject() {
    if (!injectionDone) {
      // Cast to the injector interface, whose method sets this sheet's fields from the component's
      // bindings.
      injectionDone = true;
      ((EsimActionsSheetInjector) generatedComponent()).injectEsimActionsSheetFragment((EsimActionsSheetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when detached and no wrapper flag is recorded; otherwise the wrapper is
    // returned, building it if needed.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through the lazily built manager, so the first call creates it.
    return componentManager().generatedComponent();
  }

  @Override
  @Deprecated
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrappedContext = componentContext;
    // On a first attach the wrapper is still null and the check passes; only a second attach with
    // another activity throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    injectContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // injectContext must precede inject, because component lookup relies on the attached context.
    injectContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned rather than changed in place, so the inflater from super keeps its
    // original context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}

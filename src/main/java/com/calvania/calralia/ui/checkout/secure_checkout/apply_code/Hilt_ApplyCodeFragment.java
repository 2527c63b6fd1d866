/*
 * Connects the dialog fragment for applying a code to Hilt injection. When attached, it wraps the
 * host context once and creates one FragmentComponentManager on demand. It then injects the
 * concrete ApplyCodeFragment through ApplyCodeComponent. The injected flag is shared by both
 * onAttach overloads so injection runs at most once. getContext serves the stored wrapper, and
 * inflation builds a separate wrapper around the inflater.
 */
package com.calvania.calralia.ui.checkout.secure_checkout.apply_code;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import componentsupport.GeneratedComponentOwner;
import componentsupport.Preconditions;
import componentsupport.UnsafeCasts;
import contextsupport.ContextChecks;
import viewmodelsupport.DefaultViewModelFactories;

/**
 * A fragment that inherits from {@link DialogFragment}
 * and injects its dependencies when attached.
 */
public abstract class Hilt_ApplyCodeFragment extends DialogFragment implements GeneratedComponentOwner {
  /**
   * Holds the first wrapper made by initContext; it persists across later attaches for the
   * activity comparison in onAttach(Activity).
   */
  private ContextWrapper context;

  /**
   * Keeps getContext returning the wrapper after the super context becomes null, when
   * ContextChecks flagged a base context.
   */
  private boolean needsContextFix;

  /**
   * Volatile so the unlocked read in componentManager() never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ApplyCodeFragment() {
  }

  /**
   * Passes the layout id to DialogFragment so that layout becomes the fragment's view.
   */
  Hilt_ApplyCodeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (context == null) {
      // Runs only while no wrapper exists, so every attach after the first reuses it.
      context = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsContextFix = ContextChecks.isBaseContext(super.getContext());
    }
  }

  /**
   * Get an instance of the hilt component manager.
   */
  public final FragmentComponentManager componentManager() {
    // The first check skips the lock once the manager is set; the second check, under the lock,
    // prevents a duplicate from racing threads.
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
    // Override point for a custom manager; componentManager() calls it at most once.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // The first call here triggers manager creation.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: before the first attach both the super context and the flag are empty, so this
    // returns null.
    if (super.getContext() == null && !needsContextFix) {
        return null;
    }
    initContext();
    return context;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // DefaultViewModelFactories receives the superclass factory and supplies the one this
    // fragment's view models use.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping follows super.onAttach so the super context is non-null; injection comes last.
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning ties the inflater to a fragment-bound wrapper for every view inflated here.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = context;
      // Rejects a reattach whose activity differs from the one behind the stored wrapper; a null
      // wrapper passes.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Marked injected before the inject call, so nested calls return at once and a failed inject
      // stays marked.
      injected = true;
      ((ApplyCodeComponent) generatedComponent()).inject((ApplyCodeFragment) UnsafeCasts.<ApplyCodeFragment>cast(this));
    }
  }
}

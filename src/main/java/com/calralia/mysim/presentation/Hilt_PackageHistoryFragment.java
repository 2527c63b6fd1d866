/*
 * Gives a package history BottomSheetDialogFragment its Hilt wiring. Attachment creates a
 * component-aware context wrapper and then performs a single member injection via
 * PackageHistoryFragmentInjector. The FragmentComponentManager is built on first demand inside a
 * synchronized block and feeds generatedComponent. Wrapped contexts are returned from getContext
 * and used for layout inflation, and view models come from Hilt's default factory. The state in
 * componentContext, contextInjected and injectionDone is written on the first attach and read on
 * every later call.
 */
package com.calralia.mysim.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Same injection base as the eSIM actions sheet, for the package history sheet.
 */
public abstract class Hilt_PackageHistoryFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Holds the wrapped host context once attach has run; reads before that fall through to the null
   * check in getContext.
   */
  private ContextWrapper componentContext;

  /**
   * Copied from the Hilt flag when the wrapper is built; it decides whether getContext may answer
   * while detached.
   */
  private boolean contextInjected;

  /**
   * The double-checked lazy creation in componentManager needs this field to be volatile for safe
   * publication across threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Latches to true on the first inject, so repeated attaches do not overwrite fields that were
   * already injected.
   */
  private boolean injectionDone = false;

  Hilt_PackageHistoryFragment() {
  }

  Hilt_PackageHistoryFragment(int layoutNumId) {
    super(layoutNumId);
  }

  private void injectContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the flag against the same host context that was just wrapped.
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
          // Only the first thread to find the field null inside the lock builds the manager; later
          // threads reuse it.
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
      injectionDone = true;
      ((PackageHistoryFragmentInjector) generatedComponent()).injectPackageHistoryFragment((PackageHistoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: called before onAttach, super returns null and the flag is still false, so this
    // returns null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes super's factory through, so view models that Hilt does not handle can still be
    // created by the platform factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @Deprecated
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrappedContext = componentContext;
    // The message is raised when this same instance is attached to a second, different activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    injectContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same sequence as the Activity overload but without the activity check: wrap the context,
    // then inject.
    injectContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built around the inflater, so views inflated by this fragment resolve through
    // its component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}

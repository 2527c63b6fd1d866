/*
 * Base fragment that wires Hilt injection into the attach lifecycle. Either onAttach overload
 * builds a wrapped component context once and then injects once, by casting the lazily built
 * component to ManualInstallFragmentInjector. getContext and the layout inflater both hand out
 * wrapped contexts, so lookups from callers and inflated views resolve through this fragment's
 * component. ViewModels come from Hilt's fragment factory layered over the default one. The
 * concrete subclass must be a ManualInstallFragment for the unchecked cast in injectFragment to
 * hold.
 */
package com.calralia.gardatix.presentation.v1.manualinstall;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ManualInstallFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapper around the host context, built on first need and then reused, since nothing here
   * resets it.
   */
  private ContextWrapper componentContext;

  /**
   * Recorded alongside componentContext; when true, getContext keeps returning the wrapper even
   * once the host context is gone.
   */
  private boolean isApplicationContext;

  /**
   * Volatile so a manager published by one thread is seen fully built by others in the
   * double-checked getter below.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection when both onAttach overloads run during the same attach.
   */
  private boolean injectionDone = false;

  Hilt_ManualInstallFragment() {
  }

  Hilt_ManualInstallFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isApplicationContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // With no host context, meaning before attach or after detach unless the recorded flag is set,
    // no wrapper is handed out.
    if (super.getContext() == null && !isApplicationContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public final FragmentComponentManager getComponentManager() {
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

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An existing wrapper must resolve back to the same activity; attaching to a different one
    // fails the state check instead of reusing a stale component context.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of itself, so views inflated here see the component
    // context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  protected void injectFragment() {
    if (!injectionDone) {
      // The flag is set before inject runs, so a re-entrant call made during injection does
      // nothing.
      injectionDone = true;
      ((ManualInstallFragmentInjector) generatedComponent())
           .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Base fragment through which Hilt injects a LoginFragment. On attach it wraps the host context,
 * builds the component manager lazily, then casts the component to LoginFragmentInjector and
 * injects once. The same wrapper backs getContext and the layout inflater. The injected flag and
 * the wrapper survive reattachment, and attaching to a different activity fails a state check.
 */
package com.calralia.auth.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginFragment extends Fragment implements GeneratedComponentManager<Object> {
  
  /**
   * Set on the first attach and never cleared, so later getContext calls keep returning this
   * wrapper.
   */
  private ContextWrapper componentContext;
  private boolean getContextFixDisabled;

  /**
   * Volatile so that the double-checked creation in getComponentManager hands other threads a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Wraps the fragment's context once and records whether the get-context fix is disabled.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The unlocked read skips locking once the manager exists, and the second check inside the lock
   * stops two threads from each creating one.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentCache == null) {
      synchronized (componentLock) {
        if (componentCache == null) {
          componentCache = createComponentManager();
        }
      }
    }
    return componentCache;
  }

  /**
   * Creates the component manager; subclasses may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */ this);
  }

  /**
   * Injects the fragment once; later calls do nothing.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginFragmentInjector) this.generatedComponent()).injectLoginFragment(UnsafeCasts.<LoginFragment>unsafeCast(this));
    }
  }

  /**
   * Hands out the Hilt wrapper instead of the host context, building it through
   * initComponentContext on first use.
   */
  @Override
  public Context getContext() {
    // A detached fragment has no context unless the get-context fix is disabled.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Runs after super.onAttach, so the host context exists when the wrapper is made; inject is
   * guarded and injects only once.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  /**
   * Clones the inflater over a Hilt wrapper so that views inflated by this fragment see the
   * component context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_LoginFragment() {
  }

  Hilt_LoginFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, when there is no wrapper yet, or when the earlier wrapper's
    // activity is this one; otherwise it throws, as happens for a fragment retained across a new
    // activity.
    Preconditions.checkState(
        wrappedContext == null ||  FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}

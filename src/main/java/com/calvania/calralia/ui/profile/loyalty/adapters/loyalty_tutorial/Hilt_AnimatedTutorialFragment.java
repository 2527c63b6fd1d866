/*
 * Provides an abstract DialogFragment base that injects its dependencies on first attach and
 * returns a context wrapped around the dialog fragment. A lazily built FragmentComponentManager
 * holds the component. inject casts the result of generatedComponent to
 * AnimatedTutorialFragmentInjector and hands over this fragment. Each onAttach overload builds the
 * wrapper before injecting. The layout inflater and the default ViewModel factory are wrapped
 * around this fragment too.
 */
package com.calvania.calralia.ui.profile.loyalty.adapters.loyalty_tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltcontext.ContextChecks;

import hiltviewmodel.ViewModelFactories;

import hiltinternal.GeneratedComponentOwner;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

public abstract class Hilt_AnimatedTutorialFragment extends DialogFragment implements GeneratedComponentOwner {

  // Generated Component Manager
  private volatile FragmentComponentManager componentManager;
  /**
   * Lock for the double-checked creation of componentManager.
   */
  private final Object componentLock = new Object();

  // Context Wrapper
  private ContextWrapper componentContext;
  /**
   * Set once with componentContext; lets getContext keep returning the wrapper after the host
   * context is gone.
   */
  private boolean hasBaseContext;

  // Injection guard
  private boolean injected = false;


  /**
   * Package-private no-arg constructor; subclasses must be in this package.
   */
  Hilt_AnimatedTutorialFragment() {
  }

  // Context Check
  private void initContext() {
    if (componentContext == null) {
      // Only the first call wraps the host context; later host changes are ignored.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = ContextChecks.isBaseContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Unattached and flag false gives null; otherwise the cached wrapper is returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  protected void inject() {
    // Flag set first, so later attaches never inject a second time.
    if (!injected) {
      injected = true;
      ((AnimatedTutorialFragmentInjector) generatedComponent()).injectAnimatedTutorialFragment(
              (AnimatedTutorialFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Generated Component Management
  public final FragmentComponentManager getComponentManager() {
    // Outer check skips the lock after creation; inner check stops a racing thread from building a
    // second manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // After super.onAttach, super.getContext() is non-null for wrapping.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives the dialog's inflated views the fragment-bound wrapper as context.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Deprecated
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails only when a wrapper exists and its activity differs from the new one.
    Preconditions.checkState(
            componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager lazily via getComponentManager.
    return getComponentManager().generatedComponent();
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this fragment and the DialogFragment default factory to ViewModelFactories.
    return ViewModelFactories.createFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called at most once per instance from getComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}

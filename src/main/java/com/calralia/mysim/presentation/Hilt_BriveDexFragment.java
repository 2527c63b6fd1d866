/*
 * Base class that wires a Fragment into Hilt. On attach it wraps the host context in a
 * component-aware ContextWrapper, then injects members once through the generated component cast
 * to BriveDexFragmentInjector. The component manager is created lazily with double-checked locking
 * on componentLock, and generatedComponent, inject and both onAttach overloads reach it.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the default view-model factory
 * is Hilt's. Both onAttach overloads must call injectContext before inject.
 */
package com.calralia.mysim.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BriveDexFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created once by injectContext and reused afterwards; getContext returns it in place of the raw
   * host context.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper even after the host context becomes null,
   * for example after detach.
   */
  private boolean contextInjected;

  /**
   * volatile so that the unlocked first null check in componentManager sees a fully built
   * instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injectionDone = false;

  Hilt_BriveDexFragment() {
  }

  Hilt_BriveDexFragment(int layoutNumId) {
    super(layoutNumId);
  }

  private void injectContext() {
    if (componentContext == null) {
      // Wraps super.getContext() rather than getContext(), which would recurse into the override
      // below.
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
      // The flag is set before injecting, so a repeated call skips injection even if the first
      // attempt threw.
      injectionDone = true;
      ((BriveDexFragmentInjector) generatedComponent()).injectBriveDexFragment((BriveDexFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, and with the flag unset, this returns null just as a plain Fragment would.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the platform factory as its delegate.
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
    // Fails if a wrapper already exists for a different activity, which rejects a retained
    // fragment that is reattached elsewhere.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    injectContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets inflated views reach this fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}

/*
 * Bottom-sheet dialog base that wires Hilt injection into attach. Either onAttach overload creates
 * a wrapped component context once and injects once, by casting the lazily built component to
 * InstallationMoreActionsFragmentInjector. getContext and the layout inflater both supply wrapped
 * contexts, so lookups from callers and inflated views go through this fragment's component.
 * ViewModels use Hilt's fragment factory layered over the default. The concrete subclass must be
 * an InstallationMoreActionsFragment for the unchecked cast to hold.
 */
package com.calralia.gardatix.presentation.v1.moreactions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InstallationMoreActionsFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created on first need and then kept, so every later getContext call returns the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext still returns the wrapper after the host context has gone away.
   */
  private boolean isApplicationContext;

  /**
   * Volatile so the double-checked getter publishes a fully built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injectionDone = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isApplicationContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Before attach, or after detach without the recorded flag, there is no context to wrap, so
    // null is returned.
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
    // Reattaching to another activity would leave the cached wrapper pointing at the old one, so
    // that case fails the state check.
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
    // The cloned inflater wraps itself, so bottom-sheet views it inflates see the component
    // context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  protected void injectFragment() {
    if (!injectionDone) {
      // Set before injecting, so the second onAttach overload and any re-entrant call skip
      // injection.
      injectionDone = true;
      ((InstallationMoreActionsFragmentInjector) generatedComponent())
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

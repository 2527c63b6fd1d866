/*
 * Bottom-sheet dialog base that hooks Hilt injection into the attach lifecycle. On either onAttach
 * overload it builds a wrapped component context once, then injects once by casting the lazily
 * created component to ScreenshotCountrySelectorFragmentInjector. getContext and the layout
 * inflater both expose wrapped contexts, so lookups from callers and inflated views resolve
 * through this fragment's component. ViewModels come from Hilt's fragment factory over the
 * default. The subclass must be a ScreenshotCountrySelectorFragment for the unchecked cast in
 * injectFragment to hold.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScreenshotCountrySelectorFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapper built on first need and kept afterwards, since no shown path clears it.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper after the host context is gone.
   */
  private boolean isApplicationContext;

  /**
   * Volatile, paired with the lock below, so exactly one manager is built and every thread sees it
   * fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes injection happen once even though both onAttach overloads call injectFragment.
   */
  private boolean injectionDone = false;

  Hilt_ScreenshotCountrySelectorFragment() {
  }

  /**
   * Forwards the content layout id to the superclass constructor.
   */
  Hilt_ScreenshotCountrySelectorFragment(@LayoutRes int contentLayoutId) {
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
    // Without a host context, and without the recorded flag, no wrapper is returned.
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
    // An existing wrapper must still resolve to this activity; a different activity fails the
    // state check.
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
    // Wraps the inflater in a context built from itself, so inflated views resolve through the
    // component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  protected void injectFragment() {
    if (!injectionDone) {
      // Marked done before inject runs, so any re-entrant call returns at once.
      injectionDone = true;
      ((ScreenshotCountrySelectorFragmentInjector) generatedComponent())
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

/*
 * Sets up Hilt injection for the top-up list dialog, a DialogFragment that can be built with or
 * without a content layout id. Either onAttach overload wraps the host context once, and then
 * inject() casts the component reached through a0() to the injector type and injects the instance
 * returned by d_2.a(this). getContext() and onGetLayoutInflater replace the Fragment defaults with
 * wrapped contexts. getDefaultViewModelProviderFactory returns a factory built by vk.a_2.b.
 */
package com.calvania.calralia.ui.mysims;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import sk.a_2;

import yk.b_2;
import yk.c_2;
import yk.d_2;

public abstract class Hilt_TopUpListFragment extends DialogFragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean hiltContextReady;

  /**
   * Volatile for the double-checked lock in getComponentManager, which creates at most one manager
   * per instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_TopUpListFragment() {
    super();
  }

  Hilt_TopUpListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed from the same base context that was just wrapped; getContext() consults it only
      // when that base context is null.
      hiltContextReady = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hiltContextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public final FragmentComponentManager getComponentManager() {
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
   * Creates the FragmentComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Guards against the second inject() call made when both onAttach overrides run during one
      // attach.
      injected = true;
      // Injects this dialog only once through the generated component.
      ((TopUpListFragmentInjector) a0()).injectTopUpListFragment(((TopUpListFragment) d_2.a(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext, so a wrapper from an earlier attach is checked against
    // the activity now attaching.
    ContextWrapper wrappedContext = componentContext;

    c_2.d(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public final Object a0() {
    return getComponentManager().a0();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory from Fragment and this dialog go to vk.a_2.b, and its result is returned.
    return vk.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Sets up Hilt injection for the saved-cards list fragment. Either onAttach overload builds a
 * component-wrapped context once and then calls inject(), which takes the component from the
 * lazily built FragmentComponentManager through a0() and injects the concrete subclass.
 * getContext() and the layout inflater hand out wrapped contexts instead of the host's. The
 * default ViewModel factory is passed through vk.a_2.b.
 */
package com.calvania.calralia.ui.checkout.secure_checkout.saved_cards_list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import sk.a_2;

import yk.b_2;

public abstract class Hilt_SavedCardsListFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean hiltContextReady;

  /**
   * Volatile so the double-checked lock in getComponentManager lets other threads see a fully
   * built manager without taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_SavedCardsListFragment() {
    super();
  }

  Hilt_SavedCardsListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextReady = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null; unless the flag set from a_2.a is true, this
    // returns null as a plain Fragment would.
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
      // With an activity host, Fragment.onAttach(Context) also calls onAttach(Activity), so both
      // overrides reach inject() during one attach; this flag lets only the first call inject.
      injected = true;
      // Injects this fragment only once through the generated component.
      ((SavedCardsListFragmentInjector) a0()).injectSavedCardsListFragment(((SavedCardsListFragment) yk.d_2.a(this)));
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
    ContextWrapper wrappedContext = componentContext;

    yk.c_2.d(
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
    // Hands this fragment and the factory from Fragment to vk.a_2.b; whatever that returns is used
    // as the default factory.
    return vk.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}

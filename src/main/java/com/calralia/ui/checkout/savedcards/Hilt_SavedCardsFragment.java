package com.calralia.ui.checkout.savedcards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import n30.a_2;

import r30.g_2;

import t30.b_2;
import t30.c_2;
import t30.d_2;

/**
 * Base for SavedCardsFragment that wraps its context, builds the component manager on demand and
 * injects members once, before the fragment first uses them.
 */
public abstract class Hilt_SavedCardsFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean allowContextFallback;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SavedCardsFragment() {
    super();
  }

  Hilt_SavedCardsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (componentContext == null) {
      // componentContext is set once and kept; later attaches reuse it instead of wrapping a new
      // context.
      componentContext = g_2.b(super.getContext(), this);
      allowContextFallback = a_2.a(super.getContext());
    }
  }

  /**
   * Creates the component manager.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second onAttach call never injects twice.
      injected = true;
      ((SavedCardsFragmentInjector) generatedComponent()).inject((SavedCardsFragment) d_2.a(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and no fallback allowed, this returns null rather than a stale wrapped
    // context.
    if (super.getContext() == null && !allowContextFallback) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return q30.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto the wrapped context so views inflated here see the same
    // component.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second null check under the lock keeps two racing threads from each creating a manager;
        // the field is volatile so the unlocked read sees a finished object.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to another activity would keep the old wrapped context, so this check
    // rejects it.
    c_2.d(componentContext == null
        || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}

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

import app.fragment.a_2;

import wi0.g_2;

import yi0.b_2;
import yi0.c_2;
import yi0.d_2;

/**
 * Base for ManualInstallFragment that wires a component context and runs member injection once, on
 * first attach.
 */
abstract class Hilt_ManualInstallFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean isApplicationContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injectionDone = false;

  Hilt_ManualInstallFragment() {
  }

  Hilt_ManualInstallFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Wrapped once and then reused, so every later getContext and inflater shares the same
      // component context.
      componentContext = g_2.b(super.getContext(), this);
      isApplicationContext = a_2.a(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Before attach there is no host context, so null is returned instead of building a wrapper
    // around nothing.
    if (super.getContext() == null && !isApplicationContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Double-checked locking; the volatile field makes the unlocked first read see a fully built
   * manager.
   */
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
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
    // A retained fragment reattached to a different activity would keep a wrapper around the old
    // one, so that case fails here.
    c_2.d(
        wrappedContext == null || g_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that views inflated by this fragment see the component context.
    return baseLayoutInflater.cloneInContext(g_2.c(baseLayoutInflater, this));
  }

  protected void injectFragment() {
    // Both onAttach overloads can run on one attach, and the flag keeps inject to a single call.
    if (!injectionDone) {
      injectionDone = true;
      ((ManualInstallFragmentInjector) k())
           .inject((ManualInstallFragment) d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be built through the component.
    return vi0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}

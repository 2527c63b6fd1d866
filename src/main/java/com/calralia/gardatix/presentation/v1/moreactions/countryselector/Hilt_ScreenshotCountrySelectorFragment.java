package com.calralia.gardatix.presentation.v1.moreactions.countryselector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.fragment.a_2;

import wi0.g_2;

import yi0.c_2;
import yi0.d_2;

/**
 * Dialog base for ScreenshotCountrySelectorFragment that gives it a component context and a single
 * member injection.
 */
abstract class Hilt_ScreenshotCountrySelectorFragment extends DialogFragment implements yi0.b_2 {
  private ContextWrapper componentContext;

  private boolean isApplicationContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injectionDone = false;

  Hilt_ScreenshotCountrySelectorFragment() {
  }

  Hilt_ScreenshotCountrySelectorFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Wrapped from the host context at first use and kept afterwards.
      componentContext = g_2.b(super.getContext(), this);
      isApplicationContext = a_2.a(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Gives null before attach, since there is no host context yet to wrap.
    if (super.getContext() == null && !isApplicationContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Double-checked creation, so concurrent callers all get one shared manager.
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
    // Throws if the fragment comes back attached to a different activity than the one its wrapper
    // holds.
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
    // The clone keeps dialog content inflation on the component context.
    return baseLayoutInflater.cloneInContext(g_2.c(baseLayoutInflater, this));
  }

  protected void injectFragment() {
    // Guards against the two onAttach overloads both injecting on the same attach.
    if (!injectionDone) {
      injectionDone = true;
      ((ScreenshotCountrySelectorFragmentInjector) k())
           .inject((ScreenshotCountrySelectorFragment) d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default view-model creation through the component.
    return vi0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}

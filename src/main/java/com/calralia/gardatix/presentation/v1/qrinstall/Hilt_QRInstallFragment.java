package com.calralia.gardatix.presentation.v1.qrinstall;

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
 * Base for QRInstallFragment that attaches a component context and injects its fields once.
 */
abstract class Hilt_QRInstallFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean isApplicationContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injectionDone = false;

  Hilt_QRInstallFragment() {
  }

  Hilt_QRInstallFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The first call wraps the host context, and later calls reuse that wrapper.
      componentContext = g_2.b(super.getContext(), this);
      isApplicationContext = a_2.a(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Before attach this returns null rather than a wrapper around a missing context.
    if (super.getContext() == null && !isApplicationContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Lazily creates one manager per fragment, guarded by the lock and the volatile field.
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
    // Fails fast when a retained fragment is reattached to some other activity.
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
    // Views inflated by this fragment resolve through the component context.
    return baseLayoutInflater.cloneInContext(g_2.c(baseLayoutInflater, this));
  }

  protected void injectFragment() {
    // Marked done before inject, so repeated attach callbacks never inject twice.
    if (!injectionDone) {
      injectionDone = true;
      ((QRInstallFragmentInjector) k())
           .inject((QRInstallFragment) d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return vi0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}

package com.calralia.gardatix.presentation.v1.tips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import yi0.c_2;
import yi0.d_2;

/**
 * Base for the tips dialog fragment: wraps its context, builds the component lazily and injects
 * members once per instance.
 */
public abstract class Hilt_InstallationTipsFragment extends androidx.fragment.app.DialogFragment implements yi0.b_2 {

  private ContextWrapper contextWrapper;

  private boolean contextWrapperChecked;

  private volatile wi0.g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_InstallationTipsFragment() {
  }

  Hilt_InstallationTipsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach with a different activity fails this check, so the instance must not be
    // retained across activities.
    c_2.d(wrapper == null || wi0.g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Created only once; later attaches reuse this wrapper, which is why the check above
      // compares against it.
      contextWrapper = wi0.g_2.b(super.getContext(), this);
      contextWrapperChecked = si0.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the fragment has no context, so null is returned instead of building a wrapper
    // around nothing.
    if (super.getContext() == null && !contextWrapperChecked) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Nullable
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is always a clone bound to the component's context wrapper.
    return layoutInflater.cloneInContext(wi0.g_2.c(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return vi0.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k() {
    return componentManager().k();
  }

  public final wi0.g_2 componentManager() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // check stops two threads each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected wi0.g_2 createComponentManager() {
    return new wi0.g_2(this);
  }

  protected void inject() {
    // The flag is set before injecting, so a second attach never injects twice, even if the first
    // attempt throws.
    if (!injected) {
      injected = true;
      // The component must implement the injector interface, or this cast throws
      // ClassCastException.
      InstallationTipsFragmentInjector injector = ((InstallationTipsFragmentInjector)k());
      InstallationTipsFragment fragment = d_2.a(this);
      injector.injectInstallationTipsFragment((InstallationTipsFragment) fragment);;
    }
  }
}

/*
 * Adds Hilt injection to AccountFragment. On attach it wraps the host context once, then inject()
 * gets the component from a lazily built FragmentComponentManager through a0() and passes this
 * fragment to AccountFragmentInjector. getContext() and onGetLayoutInflater() hand out wrapped
 * contexts, and the default ViewModel factory is built from the superclass factory.
 */
package com.calvania.calralia.ui.profile;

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
import yk.c_2;
import yk.d_2;

public abstract class Hilt_AccountFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so that a thread which reads a non-null value outside the lock sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_AccountFragment() {
  }

  Hilt_AccountFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The condition holds on first attach, when no wrapper exists yet, or when the stored wrapper
    // belongs to this same activity; attaching to a different activity makes it false.
    c_2.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Runs first so that super.getContext() is set before initContext() reads it. It may also call
    // onAttach(Activity), where the repeated initContext() and inject() steps are skipped by their
    // guards.
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  // Once detached, returns null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object a0() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects the fragment's dependencies only once.
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so the duplicate call through onAttach(Activity) and any
      // later attach skip injection.
      injected = true;
      ((AccountFragmentInjector) a0()).injectAccountFragment(d_2.<AccountFragment>a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this fragment and the superclass default factory to vk.a_2.b and returns the result.
    return vk.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}

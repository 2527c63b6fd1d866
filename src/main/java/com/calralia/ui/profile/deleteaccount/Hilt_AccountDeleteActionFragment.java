/*
 * Prepares AccountDeleteActionFragment for injection. When the fragment attaches, it builds one
 * context wrapper from the host context. It then hands itself, cast to
 * AccountDeleteActionFragment, to the inject method of the component reached through a g_2 manager
 * made on first use. The wrapper, the manager and the injected flag are per-instance state shared
 * by getContext, both onAttach overloads and onGetLayoutInflater.
 */
package com.calralia.ui.profile.deleteaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import r30.g_2;

import t30.b_2;
import t30.c_2;
import t30.d_2;

public abstract class Hilt_AccountDeleteActionFragment extends Fragment implements b_2 {
  private ContextWrapper contextWrapper;
  private boolean injected = false;
  private boolean contextFixDisabled;
  private volatile g_2 componentManager;
  private final Object componentLock = new Object();

  Hilt_AccountDeleteActionFragment() {
  }

  Hilt_AccountDeleteActionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * Does its work at most once per instance. Once contextWrapper is set, later calls leave both it
   * and contextFixDisabled as first computed, even if super.getContext() has changed since.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      contextFixDisabled = n30.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The volatile read lets later calls skip the lock. The second null check inside the lock stops
   * two threads that both saw null from each creating a manager.
   */
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // injected is set before the component call, so a repeated or nested attach adds no second
    // injection.
    if (!this.injected) {
      this.injected = true;
      ((AccountDeleteActionFragmentComponent) generatedComponent()).inject((AccountDeleteActionFragment) d_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Stays null before attach unless the context fix is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    c_2.d(
        contextWrapper == null || g_2.d(contextWrapper) == activity,"onAttach called multiple " + "times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater
        .cloneInContext(g_2.c(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return q30.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }
}

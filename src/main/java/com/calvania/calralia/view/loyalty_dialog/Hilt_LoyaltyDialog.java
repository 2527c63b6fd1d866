/*
 * Gives LoyaltyDialog a component-wrapped context and a single round of field injection. The first
 * onAttach of either form builds contextWrapper, then injectInternal casts the a0() result to
 * LoyaltyDialog_GeneratedInjector and passes it the dialog. After that, getContext returns the
 * same wrapper, and onGetLayoutInflater clones the inflater into a wrapper made for this fragment.
 */
package com.calvania.calralia.view.loyalty_dialog;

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

public abstract class Hilt_LoyaltyDialog extends DialogFragment implements b_2 {
  /**
   * getComponentManager fills this under componentLock and checks it again inside the lock, so it
   * calls createComponentManager at most once per dialog even with racing threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Set only together with the wrapper, from a_2.a applied to the host context of that moment.
   */
  private boolean contextChecked;

  private boolean injected = false;

  Hilt_LoyaltyDialog() {
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextChecked = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // The null return applies only while no host context exists and none was checked; after that,
    // the stored wrapper is returned.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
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
   * Creates the component manager. Subclasses may override this to supply a different one.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectInternal() {
    if (!injected) {
      // Flagged before the injector call, so neither onAttach overload can inject a second time.
      injected = true;
      ((LoyaltyDialog_GeneratedInjector) this.a0()).injectLoyaltyDialog((LoyaltyDialog) yk.d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectInternal();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Rejects being attached again to a different activity, since Hilt fragments must not be retained.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null wrapper means this is the first attach and passes the check; otherwise the activity
    // behind the stored wrapper must be the one passed in.
    ContextWrapper wrapper = contextWrapper;
    yk.c_2.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectInternal();
  }

  @Override
  public final Object a0() {
    return getComponentManager().a0();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return vk.a_2.b(/* owner = */ this, /* delegateFactory = */ super.getDefaultViewModelProviderFactory());
  }
}

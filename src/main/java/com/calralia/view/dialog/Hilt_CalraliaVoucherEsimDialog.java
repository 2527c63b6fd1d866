/*
 * Injects CalraliaVoucherEsimDialog after attach. A context wrapper made once from the host
 * context, and a generated component from a lazily built FragmentComponentManager, are shared by
 * getContext, the cloned inflater, the view-model factory and the cast to
 * CalraliaVoucherEsimDialog_GeneratedInjector. Either onAttach overload builds the wrapper and
 * then injects, and the injected flag stops a second injection.
 */
package com.calralia.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import component.GeneratedComponentOwner;
import component.Preconditions;
import component.UnsafeCasts;

import contexts.ContextUtils;

import managers.FragmentComponentManager;

import factories.FragmentViewModelFactories;

// Base class that injects CalraliaVoucherEsimDialog through its generated component once attached
public abstract class Hilt_CalraliaVoucherEsimDialog extends DialogFragment implements GeneratedComponentOwner {
  /**
   * Null until initContext runs with a host context, and then kept for this instance's lifetime.
   */
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Because the flag is set first, any later call, including from the second onAttach overload,
   * returns at once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CalraliaVoucherEsimDialog_GeneratedInjector) generatedComponent()).injectCalraliaVoucherEsimDialog((com.calralia.view.dialog.CalraliaVoucherEsimDialog) UnsafeCasts.<CalraliaVoucherEsimDialog>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context and with an uninjected host, this mirrors the framework and returns
    // null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from the superclass is wrapped, not replaced.
    return FragmentViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = ContextUtils.isContextInjected(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the superclass inflater so inflated views see a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking on componentLock, so the manager is created once even when threads
    // race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The content layout id is handed straight to DialogFragment.
   */
  Hilt_CalraliaVoucherEsimDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws when a wrapper built for one activity meets a different activity on a later attach.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.getActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  Hilt_CalraliaVoucherEsimDialog() {
    super();
  }
}

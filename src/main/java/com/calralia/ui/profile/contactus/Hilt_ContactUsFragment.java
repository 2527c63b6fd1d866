/*
 * Injects ContactUsFragment when it attaches. It wraps the host context, lazily builds one
 * FragmentComponentManager, and casts its generated component to
 * ContactUsFragment_GeneratedInjector to inject the subclass. The same wrapped context is returned
 * by getContext and used by the cloned layout inflater, and view models come from a factory
 * layered over the default one. Injection runs at most once per instance.
 */
package com.calralia.ui.profile.contactus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calralia.common.io.base.BaseFragment;

import component.GeneratedComponentOwner;
import component.Preconditions;
import component.UnsafeCasts;

import viewmodel.BaseViewModel;

import injection.ContactUsFragment_GeneratedInjector;

import managers.FragmentComponentManager;
import contexts.ContextUtils;
import factories.FragmentViewModelFactories;

// Base class that injects ContactUsFragment through its generated component once attached
public abstract class Hilt_ContactUsFragment<M extends BaseViewModel> extends BaseFragment<M> implements GeneratedComponentOwner {
  /**
   * Built once by initContext from the host context, and null until a host context exists.
   */
  private ContextWrapper componentContext;

  /**
   * Recorded when the wrapper is built, so that getContext can keep returning the wrapper after
   * the fragment's own context goes null.
   */
  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The flag is set before injecting, so a second onAttach overload firing on the same attach does
   * nothing.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContactUsFragment_GeneratedInjector) generatedComponent()).injectContactUsFragment((com.calralia.ui.profile.contactus.ContactUsFragment) UnsafeCasts.<ContactUsFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and an uninjected host there is nothing to wrap, so this returns null
    // as a plain fragment would.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read avoids the lock after the first call, and the
    // inner check keeps two threads from each creating a manager.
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An existing wrapper tied to a different activity means the fragment was reattached
    // elsewhere, and that fails this state check instead of reusing the old wrapper.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.getActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  Hilt_ContactUsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

/*
 * Connects a data-binding order-completion fragment, generic over its binding B and view model M,
 * to Hilt injection. On attach it wraps the host context a single time and creates a
 * FragmentComponentManager on demand. It then injects the concrete OrderCompletedFragment through
 * OrderCompletedComponent. Both onAttach overloads call the same guarded injection, so it runs
 * only once per instance. getContext returns the stored wrapper, and the layout inflater is cloned
 * with its own fragment-bound wrapper.
 */
package com.calvania.calralia.ui.checkout.secure_checkout.order_completed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.calvania.calralia.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.BaseViewModel;

import componentsupport.GeneratedComponentOwner;
import componentsupport.Preconditions;
import componentsupport.UnsafeCasts;
import contextsupport.ContextChecks;
import viewmodelsupport.DefaultViewModelFactories;

/**
 * A fragment that inherits from {@link BaseFragment}
 * and injects its dependencies when attached.
 */
public abstract class Hilt_OrderCompletedFragment<B extends ViewDataBinding, M extends BaseViewModel> extends BaseFragment<B, M> implements GeneratedComponentOwner {
  /**
   * Filled by the first initContext call and never cleared here, so onAttach(Activity) can check
   * the host has not changed.
   */
  private ContextWrapper context;

  /**
   * If set, getContext keeps returning the wrapper after super.getContext() becomes null.
   */
  private boolean needsContextFix;

  /**
   * Volatile so a thread reading it without the lock sees the manager only once it is fully
   * constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run.
   */
  private boolean injected = false;

  Hilt_OrderCompletedFragment(int contentLayoutId) {
    // Hands the layout id straight to BaseFragment.
    super(contentLayoutId);
  }

  private void initContext() {
    if (context == null) {
      // Skipped when a wrapper already exists, so the first host context stays in effect.
      context = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsContextFix = ContextChecks.isBaseContext(super.getContext());
    }
  }

  /**
   * Get an instance of the hilt component manager.
   */
  public final FragmentComponentManager componentManager() {
    // Unlocked fast path after creation; the recheck inside the lock keeps creation to a single
    // manager under contention.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses can override this for custom component managers.
   */
  protected FragmentComponentManager createComponentManager() {
    // Subclasses can override this to supply another manager; it is consulted only once.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first call through componentManager().
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: detached with needsContextFix false gives null; once attached, the super context is
    // non-null and the wrapper is returned.
    if (super.getContext() == null && !needsContextFix) {
        return null;
    }
    initContext();
    return context;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories, which decides the factory for
    // this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so there is a super context to wrap before injection.
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a wrapper bound to it rather than the bare inflater
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = context;
      // A null wrapper, meaning a first attach, passes, as does the same activity again; a
      // different activity fails the check.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before inject, so a reentrant call is a no-op and an exception leaves
      // injection marked done.
      injected = true;
      ((OrderCompletedComponent) generatedComponent()).inject((OrderCompletedFragment) UnsafeCasts.<OrderCompletedFragment>cast(this));
    }
  }
}

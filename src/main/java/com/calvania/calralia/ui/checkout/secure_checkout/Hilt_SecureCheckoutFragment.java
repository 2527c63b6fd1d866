/*
 * Connects a data-binding payment fragment, generic over its binding B and view model M, to Hilt
 * injection. On attach it wraps the host context once and creates a FragmentComponentManager on
 * first use. It then injects the concrete SecureCheckoutFragment through SecureCheckoutComponent.
 * The shared injected flag keeps the two onAttach overloads from injecting twice. getContext
 * returns the stored wrapper, and the layout inflater gets its own fragment-bound wrapper.
 */
package com.calvania.calralia.ui.checkout.secure_checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import componentsupport.GeneratedComponentOwner;
import componentsupport.Preconditions;
import componentsupport.UnsafeCasts;
import contextsupport.ContextChecks;
import viewmodelsupport.DefaultViewModelFactories;

/**
 * A fragment that inherits from {@link BasePaymentFragment}
 * and injects its dependencies when attached.
 */
public abstract class Hilt_SecureCheckoutFragment<B extends ViewDataBinding, M extends BaseCheckoutViewModel> extends BasePaymentFragment<B, M> implements GeneratedComponentOwner {
  /**
   * The first wrapped host context; this class never clears it, so the activity check in
   * onAttach(Activity) can compare against it.
   */
  private ContextWrapper context;

  /**
   * Saved alongside the wrapper; if true, getContext keeps returning the wrapper after the
   * superclass context goes null.
   */
  private boolean needsContextFix;

  /**
   * Volatile because componentManager() reads it outside the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads so the component injects this fragment only once.
   */
  private boolean injected = false;

  Hilt_SecureCheckoutFragment(int contentLayoutId) {
    // Forwards the layout id to BasePaymentFragment unchanged.
    super(contentLayoutId);
  }

  private void initContext() {
    if (context == null) {
      // Wraps only when no wrapper exists yet, so a later attach cannot replace it.
      context = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsContextFix = ContextChecks.isBaseContext(super.getContext());
    }
  }

  /**
   * Get an instance of the hilt component manager.
   */
  public final FragmentComponentManager componentManager() {
    // The outer check avoids locking once the manager exists, and the inner check keeps racing
    // threads from creating two managers.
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
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Delegates through componentManager(), creating the manager on first use.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: with a null super context and needsContextFix false, this returns null; if the flag
    // is true, it returns the stored wrapper.
    if (super.getContext() == null && !needsContextFix) {
        return null;
    }
    initContext();
    return context;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory through DefaultViewModelFactories, which supplies the factory
    // used for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Called after super.onAttach so the super context is available to wrap before injection.
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a wrapper bound to this fragment, so inflated views use that
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = context;
      // Passes on a first attach, with a null wrapper, or on reattach to the same activity; a new
      // activity fails the state check.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Setting the flag first keeps reentrant calls from injecting again, and a failed inject is
      // not retried later.
      injected = true;
      ((SecureCheckoutComponent) generatedComponent()).inject((SecureCheckoutFragment) UnsafeCasts.<SecureCheckoutFragment>cast(this));
    }
  }
}

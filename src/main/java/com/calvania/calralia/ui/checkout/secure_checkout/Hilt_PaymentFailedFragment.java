/*
 * Connects a dialog fragment to Hilt injection. Attaching wraps the host context once, creates the
 * FragmentComponentManager on demand, and injects the concrete PaymentFailedFragment through
 * PaymentFailedComponent. The injected flag lets the two onAttach overloads share that work
 * without injecting twice. getContext hands out the shared wrapper, and inflation wraps the
 * inflater separately.
 */
package com.calvania.calralia.ui.checkout.secure_checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import componentsupport.GeneratedComponentOwner;
import componentsupport.Preconditions;
import componentsupport.UnsafeCasts;
import contextsupport.ContextChecks;
import viewmodelsupport.DefaultViewModelFactories;

/**
 * A fragment that inherits from {@link DialogFragment}
 * and injects its dependencies when attached.
 */
public abstract class Hilt_PaymentFailedFragment extends DialogFragment implements GeneratedComponentOwner {
  /**
   * Created lazily in initContext and kept for the instance's lifetime; onAttach(Activity) reads
   * it to detect a switch of host.
   */
  private ContextWrapper context;

  /**
   * When true, getContext still returns the wrapper even if the superclass context has since
   * become null.
   */
  private boolean needsContextFix;

  /**
   * Read without the lock on the fast path, so it must be volatile to publish the manager safely.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PaymentFailedFragment() {
  }

  /**
   * Hands the layout id to DialogFragment, which inflates that layout as the fragment's view.
   */
  Hilt_PaymentFailedFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (context == null) {
      // Wrapping happens only while context is null, so repeated attaches reuse the first wrapper.
      context = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsContextFix = ContextChecks.isBaseContext(super.getContext());
    }
  }

  /**
   * Get an instance of the hilt component manager.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: at most one manager is created even if several threads call this at
    // once.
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
    // Subclasses may override this hook; componentManager() calls it only once per instance.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // The first call here builds the manager, and the manager returns the component.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when the fragment is detached and no base-context fix was recorded.
    if (super.getContext() == null && !needsContextFix) {
        return null;
    }
    initContext();
    return context;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to DefaultViewModelFactories, which picks the factory this
    // fragment's view models use.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The superclass attach comes first so the super context exists before it is wrapped and
    // injection runs.
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this dialog get a context wrapper tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = context;
      // The check compares the activity behind the stored wrapper with the new activity; a null
      // wrapper means a first attach and always passes.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is flipped before inject, so a nested call does nothing and a throwing inject is
      // not repeated.
      injected = true;
      ((PaymentFailedComponent) generatedComponent()).inject((PaymentFailedFragment) UnsafeCasts.<PaymentFailedFragment>cast(this));
    }
  }

}

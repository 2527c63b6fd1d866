/*
 * Injects a web fragment through Hilt. On attach it wraps the host context in a component-aware
 * ContextWrapper. inject then gets the component from a lazily created FragmentComponentManager
 * and passes this fragment to WebFragment_GeneratedInjector. That wrapper is what getContext
 * returns and what the layout inflater is cloned with, so it must be built before it is handed
 * out. A state check rejects attaching again to a different activity.
 */
package com.calralia.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.ContentView;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.calralia.common.io.base.BaseFragment;

import app.base.StateViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import webview.WebFragment_GeneratedInjector;

/**
 * A fragment that is injected by Hilt.
 */
@SuppressWarnings("deprecation")
public abstract class Hilt_WebFragment<M extends StateViewModel> extends BaseFragment<M> implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Built once from the host context and then kept; the null check in initializeComponentContext
   * stops later calls from replacing it.
   */
  private ContextWrapper componentContext;
  /**
   * Assigned together with componentContext; when false, getContext returns null while the
   * fragment has no host context.
   */
  private boolean contextCheckEnabled;
  private boolean injected = false;

  @ContentView
  Hilt_WebFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheckEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it once on first use. */
  public final FragmentComponentManager getComponentManager() {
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
   * Creates a new component manager {@link #getComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Both onAttach overloads call inject, so this flag keeps the injector from running twice.
    if (!injected) {
      injected = true;
      ((WebFragment_GeneratedInjector) generatedComponent())
          .injectWebFragment((WebFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: a detached fragment with the flag false gets null, as a plain Fragment would. Once
    // attached, super.getContext() is non-null and the wrapper is returned.
    if (super.getContext() == null && !contextCheckEnabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // On an androidx Fragment, super.onAttach(context) also calls onAttach(Activity) when the host
    // is an activity, so the overload below may already have injected. The flag makes the call
    // here a no-op in that case.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapped context lets views inflated for this fragment resolve the fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, /*fragment=*/this));
  }

  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.componentContext;
    // A wrapper left from an earlier attach must belong to the same activity; attaching to a
    // different one fails here with this message.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

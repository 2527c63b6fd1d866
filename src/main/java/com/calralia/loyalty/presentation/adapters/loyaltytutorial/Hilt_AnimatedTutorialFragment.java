/*
 * Gives AnimatedTutorialFragment, a DialogFragment, its Hilt wiring. On attach, a component-aware
 * wrapper of the host context is built once, and the fragment is injected once through the
 * component cast to AnimatedTutorialFragmentInjector. The component manager is created lazily, and
 * getContext and the layout inflater hand out wrappers tied to that component.
 */
package com.calralia.loyalty.presentation.adapters.loyaltytutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AnimatedTutorialFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Runs only while componentContext is null, so the wrapper and the fix flag are settled at the
   * first attach.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());    }
  }

  public final FragmentComponentManager componentManager() {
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
   * Protected so a subclass can supply another manager; componentManager() caches the result.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean injectedFlag = false;

  protected void inject() {
    if (!injectedFlag) {
      // Setting the flag before injecting means a second onAttach skips injection, even if the
      // first attempt threw.
      injectedFlag = true;
      ((AnimatedTutorialFragmentInjector) generatedComponent()).injectAnimatedTutorialFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_AnimatedTutorialFragment() {
  }

  @Override
  public Context getContext() {
    // No host here; unless the fix is disabled, callers get null, as they would from a plain
    // fragment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the usual factory so Hilt view models can be created, keeping the default factory as
    // the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Inflated views get a wrapper of the inflater's context tied to this fragment, not the bare
    // activity context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  Hilt_AnimatedTutorialFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity than the one the existing wrapper holds fails this
    // check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

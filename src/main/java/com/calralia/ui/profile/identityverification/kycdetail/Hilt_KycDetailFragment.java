/*
 * Base class for KycDetailFragment, a BaseFragment over StateViewModel type M, that wires in Hilt.
 * The first attach wraps the host context via FragmentComponentManager and injects the fragment
 * through KycDetailFragmentComponent. The FragmentComponentManager is created on demand and
 * cached, and generatedComponent and inject both go through it. getContext, the inflater clone and
 * the ViewModel factory all build on this same fragment instance.
 */
package com.calralia.ui.profile.identityverification.kycdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calralia.common.io.base.BaseFragment;

import app.base.StateViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.KycDetailFragmentComponent;

public abstract class Hilt_KycDetailFragment<M extends StateViewModel> extends BaseFragment<M> implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private boolean injected = false;
  private boolean contextFixDisabled;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  Hilt_KycDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on componentLock. Once the volatile field is set no lock is taken,
    // and the inner recheck keeps two racing threads from building two managers.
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
    if (!this.injected) {
      this.injected = true;
      ((KycDetailFragmentComponent) generatedComponent()).inject((KycDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Stays null before attach unless the context fix is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    // If no wrapper was made yet, this call makes it from the present host context. After that,
    // the same wrapper instance is returned on every non-null path.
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
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple " + "times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater with a Hilt context wrapper tied to this fragment, so views
    // inflated through it can reach the fragment's component without altering the parent inflater.
    return layoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory creates view models marked @HiltViewModel and delegates other types
    // to the BaseFragment default passed in.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Gives loyalty screens an abstract BaseFragment layer that injects dependencies on first attach
 * and hands out a context wrapped around the fragment. The FragmentComponentManager is created
 * lazily and owns the component. generatedComponent returns that component, and inject casts it to
 * LoyaltyFragmentInjector and passes this fragment to it. Both onAttach paths build the context
 * wrapper before injecting. The layout inflater and the default ViewModel factory pass through the
 * same fragment-bound wrapping.
 */
package com.calvania.calralia.ui.profile.loyalty;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.calvania.calralia.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.BaseViewModel;

import hiltcontext.ContextChecks;

import hiltviewmodel.ViewModelFactories;

import hiltinternal.GeneratedComponentOwner;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

public abstract class Hilt_LoyaltyFragment<B extends ViewDataBinding, M extends BaseViewModel> extends BaseFragment<B, M> implements GeneratedComponentOwner {
    // Generated Component Manager
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards the one-time creation in getComponentManager; the volatile manager field lets
     * unlocked reads see a finished object.
     */
    private final Object componentLock = new Object();

    // Context Wrapper
    private ContextWrapper componentContext;
    /**
     * Result of ContextChecks.isBaseContext at wrapping time; decides in getContext whether the
     * wrapper is still returned after the host context becomes null.
     */
    private boolean hasBaseContext;

    // Injection guard
    private boolean injected = false;

    /**
     * Package-private; forwards the layout id to BaseFragment unchanged.
     */
    Hilt_LoyaltyFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Context Check
    private void initContext() {
        if (componentContext == null) {
            // Only the first call wraps; a later host context is ignored.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = ContextChecks.isBaseContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null when detached unless the flag was set, in which case the earlier wrapper is
        // returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    protected void inject() {
        // Setting the flag first makes repeated calls from either onAttach a no-op.
        if (!injected) {
            injected = true;
            ((LoyaltyFragmentInjector) generatedComponent()).injectLoyaltyFragment(
                    (LoyaltyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Generated Component Management
    public final FragmentComponentManager getComponentManager() {
        // Lock-free fast path once set; the inner check under the lock keeps racing threads from
        // building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Placed after super.onAttach so super.getContext() is available to wrap.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the fragment-bound wrapper, so inflated views use it as
        // their context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // First attach passes because componentContext is null; re-attaching to another activity
        // fails because the wrapper was built around the first one.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to getComponentManager, which creates the manager if needed.
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The BaseFragment default factory and this fragment both go to ViewModelFactories.
        return ViewModelFactories.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclass hook; invoked at most once per instance from getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}

/*
 * Builds an abstract fragment base that injects its dependencies the first time the fragment
 * attaches and gives out a Context wrapped around this fragment. A lazily created
 * FragmentComponentManager holds the component. generatedComponent reaches that component, and
 * inject casts it to KycDetailFragmentInjector and passes this fragment in. Both onAttach
 * overloads build the context wrapper before injecting. The layout inflater and the default
 * ViewModel factory are also wrapped around this fragment.
 */
package com.calvania.calralia.ui.profile.identity_verification.kyc_detail;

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

public abstract class Hilt_KycDetailFragment<B extends ViewDataBinding, M extends BaseViewModel> extends BaseFragment<B, M> implements GeneratedComponentOwner {
    // Generated Component Manager
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock for the double-checked creation in getComponentManager; volatile on componentManager
     * makes a fully built manager visible to other threads once it is assigned.
     */
    private final Object componentLock = new Object();

    // Context Wrapper
    private ContextWrapper componentContext;
    /**
     * Holds ContextChecks.isBaseContext for the context that was wrapped; getContext reads it to
     * decide whether to keep returning the wrapper once super.getContext() is null.
     */
    private boolean hasBaseContext;

    // Injection guard
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; the layout id goes straight
     * to BaseFragment.
     */
    Hilt_KycDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Context Check
    private void initContext() {
        if (componentContext == null) {
            // Built once per instance; later calls keep the first wrapper even if the host context
            // changes.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = ContextChecks.isBaseContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach (super null, flag still false) this returns null like a plain
        // fragment; once the flag is true, the cached wrapper is returned even with no host.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    protected void inject() {
        // The flag is set before the injector call, so repeated attaches inject only once.
        if (!injected) {
            injected = true;
            ((KycDetailFragmentInjector) generatedComponent()).injectKycDetailFragment(
                    (KycDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Generated Component Management
    public final FragmentComponentManager getComponentManager() {
        // The first read skips the lock in the common case; the second read inside the lock stops
        // two threads from each creating a manager.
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
        // Runs after super.onAttach so super.getContext() is non-null when the wrapper is built.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapped around this fragment instead of
        // the plain inflater context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach (no wrapper yet) or when re-attached to the same activity; a
        // different activity would leave the cached wrapper pointing at the old one.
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
        // Goes through getComponentManager, so the manager is created on first use, whichever
        // caller comes first.
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed to ViewModelFactories together with this
        // fragment.
        return ViewModelFactories.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Hook that subclasses can override; getComponentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}

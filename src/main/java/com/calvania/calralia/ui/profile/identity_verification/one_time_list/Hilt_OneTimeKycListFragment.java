/*
 * Provides an abstract base for a plain Fragment that injects itself from a per-fragment component
 * on first attach and returns a Context wrapped around itself. getComponentManager lazily builds
 * the FragmentComponentManager. generatedComponent reads the component from it, and inject casts
 * that component to OneTimeKycListFragmentInjector and hands over this fragment. Each onAttach
 * overload calls initContext before inject. The inflater and the default ViewModel factory are
 * wrapped around this fragment as well.
 */
package com.calvania.calralia.ui.profile.identity_verification.one_time_list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltcontext.ContextChecks;

import hiltviewmodel.ViewModelFactories;

import hiltinternal.GeneratedComponentOwner;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

public abstract class Hilt_OneTimeKycListFragment extends Fragment implements GeneratedComponentOwner {
    // Generated Component Manager
    private volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only by getComponentManager; together with the volatile field it ensures one
     * manager per fragment.
     */
    private final Object componentLock = new Object();

    // Context Wrapper
    private ContextWrapper componentContext;
    /**
     * Set alongside componentContext from ContextChecks.isBaseContext; getContext uses it to
     * decide between null and the cached wrapper when the host context is gone.
     */
    private boolean hasBaseContext;

    // Injection guard
    private boolean injected = false;

    /**
     * Package-private no-arg constructor, so subclasses must live in this package.
     */
    Hilt_OneTimeKycListFragment() {
    }

    // Context Check
    private void initContext() {
        if (componentContext == null) {
            // Wraps whatever super.getContext() returns at first call; the wrapper is never
            // rebuilt afterwards.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = ContextChecks.isBaseContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Unattached with the flag false gives null, matching Fragment behaviour; with the flag
        // true the stored wrapper outlives detachment.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    protected void inject() {
        // Marking injected first means a second onAttach skips injection entirely.
        if (!injected) {
            injected = true;
            ((OneTimeKycListFragmentInjector) generatedComponent()).injectOneTimeKycListFragment(
                    (OneTimeKycListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Generated Component Management
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids synchronizing after creation, the inner
        // one prevents a second manager when two threads race.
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
        // After super.onAttach the host context exists, so the wrapper wraps a real context.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A cloned inflater gives inflated views the fragment-bound wrapper as their context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds when nothing is wrapped yet or the wrapper's activity equals the new one;
        // otherwise the state check fails with the message below.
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
        // Creates the manager on demand through getComponentManager.
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the Fragment default factory by passing it with this fragment to
        // ViewModelFactories.
        return ViewModelFactories.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called at most once per instance from the locked block in getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}

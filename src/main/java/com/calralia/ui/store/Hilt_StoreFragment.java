/*
 * Base class for StoreFragment that adds Hilt injection; inject() casts this to StoreFragment, so
 * only that subclass fits. On attach it wraps the host context in a component-aware
 * ContextWrapper. It then injects the fragment once through generatedComponent(), cast to
 * StoreFragmentInjector. The same wrapper is returned by getContext() and placed in a cloned
 * layout inflater. The FragmentComponentManager is created lazily and kept for the fragment's
 * lifetime.
 */
package com.calralia.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StoreFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;

    /**
     * Set from the flag read when the wrapper is built; when true, getContext() keeps returning
     * the wrapper even after the superclass context becomes null.
     */
    private boolean contextCreated;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when contextCreated is false, this returns no context
        // rather than building a wrapper around null.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: volatile lets other threads see a fully built manager, and the lock
     * keeps two threads from each creating one.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads call this, so the flag makes injection run once and later calls do
     * nothing.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((StoreFragmentInjector) generatedComponent()).injectStoreFragment(
                (StoreFragment) UnsafeCasts.unsafeCast(this));
        }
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // Rejects reattaching to a different activity: an existing wrapper must resolve back to
        // the same activity now being attached.
        Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone get the fragment's component wrapper as their context
        // instead of the bare host context.
        return localInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    Hilt_StoreFragment() {
    }

    Hilt_StoreFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}

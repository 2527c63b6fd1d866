/*
 * Base class that a fragment extends so that Hilt can inject its fields and supply a context
 * carrying its component. The first onAttach builds a wrapper around the host context and caches
 * it. inject then fetches the component through a lazily created manager, casts it to
 * VerifyQuaroBexFragmentInjector and passes this fragment in. getContext returns the cached
 * wrapper, and onGetLayoutInflater clones the inflater onto a wrapped context. Because neither the
 * wrapper nor the injected flag is cleared, re-attaching to a different activity is rejected.
 */
package com.calralia.quarobex.presentation.verifypin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for VerifyQuaroBexFragment that supplies a Hilt component context and injects
 * members once the fragment is attached.
 */
public abstract class Hilt_VerifyQuaroBexFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Lock used only while the component manager is first created.
     */
    private final Object componentManagerLock = new Object();

    /**
     * volatile lets the first, unlocked check in componentManager() safely see a manager built by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Both onAttach overloads reach inject during one attach; this flag keeps injection to a
     * single run.
     */
    private boolean injected = false;

    Hilt_VerifyQuaroBexFragment() {
    }

    Hilt_VerifyQuaroBexFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only when none is cached; injection itself happens in inject().
     */
    private void injectIfNecessary() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager for this.
     */
    @NonNull
    public final FragmentComponentManager componentManager() {
        // Checked once without the lock and again inside it, so only one manager is ever created.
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
     * Creates the component manager. This method can be overridden by other classes to use a custom component manager.
     */
    @NonNull
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Hook for injection. This method can be override by other classes to trigger different injection flow.
     */
    protected void inject() {
        if (!injected) {
            // Flipped before the injector runs, so an exception there is not followed by a retry
            // on a later attach.
            injected = true;
            ((VerifyQuaroBexFragmentInjector) generatedComponent()).injectVerifyQuaroBexFragment(UnsafeCasts.<VerifyQuaroBexFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null. The flag is read only when the wrapper is first built;
        // if it is set, the cached wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        // The framework attach must come first, since the wrapper is built from
        // super.getContext().
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the returned clone get a context that carries the fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes on the first attach, when no wrapper exists yet. Afterwards it requires the same
        // activity, because the cached wrapper still points at the original one.
        Preconditions.checkState(
            wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        injectIfNecessary();
        inject();
    }
}

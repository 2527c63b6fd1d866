/*
 * Base class that a fragment extends to get Hilt field injection and a component-aware context. On
 * attach, both onAttach overloads build a context wrapper once from the host context and then run
 * inject. inject casts the lazily created component to QuaroBexFragmentInjector and hands it this
 * fragment. getContext and onGetLayoutInflater expose that wrapped context and a cloned inflater,
 * so views created from the fragment see the component. The wrapper and the injected flag are
 * never reset, so a later attach must be to the same activity.
 */
package com.calralia.quarobex.presentation.quarobex;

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
 * Base class for QuaroBexFragment that wraps the fragment context in a Hilt component context
 * and injects members once the fragment is attached.
 */
public abstract class Hilt_QuaroBexFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Guards only the first creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * volatile so the unlocked null check in componentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * On attach both onAttach overloads call inject; this flag makes the second call a no-op.
     */
    private boolean injected = false;

    Hilt_QuaroBexFragment() {
    }

    Hilt_QuaroBexFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only builds the wrapped context, and only on the first call; it injects nothing itself.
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
        // Double-checked locking: once the manager exists, calls skip the lock.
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
            // Set before the call, so if injection throws it is not tried again on a later attach.
            injected = true;
            ((QuaroBexFragmentInjector) generatedComponent())
                .injectQuaroBexFragment(UnsafeCasts.<QuaroBexFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached. The flag is only read after a first attach; if it is set
        // there, the method falls through and returns the cached wrapper.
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
        // super.onAttach runs first so super.getContext() is set when the wrapper is built.
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapped context, so views inflated through it can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Checks that a cached wrapper belongs to this activity. The wrapper is never rebuilt, so
        // a retained fragment re-attached to another activity fails here.
        Preconditions.checkState(
            wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        injectIfNecessary();
        inject();
    }
}

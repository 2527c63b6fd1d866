/*
 * Injects the fragment through its SeeMoreFragmentComponent and swaps the fragment's context and
 * layout inflater for wrappers tied to that component. Both onAttach overloads build the wrapper
 * and call inject, and the injected flag limits injection to once. The view model factory and
 * generatedComponent both go through the lazily created component manager.
 */
package com.calralia.moreinfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.StateViewModel;
import com.calralia.common.io.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Written from its subclass and AppComponent: the Hilt base of SeeMoreFragment, which injects it
 * once, when it is attached.
 */
public abstract class Hilt_SeeMoreFragment<M extends StateViewModel> extends BaseFragment<M> implements GeneratedComponentManager<Object> {
    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * Built on first attach and reused afterwards, so getContext keeps returning the same wrapper.
     */
    private ContextWrapper componentContext;

    /**
     * Read together with the wrapper; when true, getContext keeps returning the existing wrapper
     * even after the fragment loses its own context.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    Hilt_SeeMoreFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Only the first call does work; later attaches reuse the existing wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SeeMoreFragmentComponent) generatedComponent()).inject(UnsafeCasts.<SeeMoreFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, returns null like a plain fragment, unless the fix flag is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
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
        // super.onAttach runs first so super.getContext is set before the wrapper is built from
        // it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context, so views inflated for this fragment
        // can reach its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails fast when a later attach names a different activity from the one the existing
        // wrapper belongs to; a first attach, with no wrapper yet, always passes.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // When both onAttach overloads run for one attach, the injected flag stops a second
        // injection.
        inject();
    }
}

/*
 * Supplies an abstract BaseFragment layer that injects this fragment's dependencies on first
 * attach and gives out a Context wrapped around it. getComponentManager lazily creates a
 * FragmentComponentManager. generatedComponent pulls the component from that manager, and inject
 * casts it to ZenvedexFragmentInjector and passes this fragment. Both onAttach overloads run
 * initContext, then inject. onGetLayoutInflater and getDefaultViewModelProviderFactory also wrap
 * their results around this fragment.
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

public abstract class Hilt_ZenvedexFragment<B extends ViewDataBinding, M extends BaseViewModel> extends BaseFragment<B, M> implements GeneratedComponentOwner {
    // Generated Component Manager
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock object for getComponentManager; combined with the volatile field it yields one manager
     * per instance.
     */
    private final Object componentLock = new Object();

    // Context Wrapper
    private ContextWrapper componentContext;
    /**
     * Stores ContextChecks.isBaseContext for the wrapped context; getContext checks it once the
     * superclass context is null.
     */
    private boolean hasBaseContext;

    // Injection guard
    private boolean injected = false;

    /**
     * Package-private, so subclasses sit in this package; the layout id is passed up to
     * BaseFragment.
     */
    Hilt_ZenvedexFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Context Check
    private void initContext() {
        if (componentContext == null) {
            // The wrapper is made once and reused; a changed host context is not picked up.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = ContextChecks.isBaseContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Detached with the flag false yields null; with it true the existing wrapper is still
        // returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    protected void inject() {
        // The flag flips before injection, so a second attach does not inject again.
        if (!injected) {
            injected = true;
            ((ZenvedexFragmentInjector) generatedComponent()).injectZenvedexFragment(
                    (ZenvedexFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Generated Component Management
    public final FragmentComponentManager getComponentManager() {
        // Unlocked check for speed, locked recheck to stop two racing threads from creating
        // separate managers.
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
        // Comes after super.onAttach so there is a host context to wrap.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the fragment-bound wrapper through the cloned inflater.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Allows the first attach or a repeat with the same activity; a new activity trips the
        // check because the cached wrapper belongs to the old one.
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
        // Manager is created on demand through getComponentManager.
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelFactories receives this fragment and the BaseFragment default factory.
        return ViewModelFactories.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable; reached at most once per instance from the locked block above.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}

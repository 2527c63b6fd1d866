/*
 * Sets up dependency injection for the contact-us fragment. On attach, it wraps the host context
 * through FragmentComponentManager. It then asks the fragment's component, which is created lazily
 * and only once, to inject the fragment through ContactUsFragmentInjector. getContext and
 * onGetLayoutInflater hand out wrapped contexts tied to that component. The view-model factory is
 * routed through the same component.
 */
package com.calralia.contactus.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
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

public abstract class Hilt_ContactUsFragment extends Fragment implements GeneratedComponentManager  {

    /** The ContextWrapper for this fragment. */
    private ContextWrapper wrapper;

    /** Whether the getContext() fix is disabled for this fragment. */
    private boolean contextInjected;

    /**
     * Volatile so that the unsynchronized first check in getComponentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so a second onAttach call, from either overload, does not inject
     * again.
     */
    private boolean injected = false;

    Hilt_ContactUsFragment() {
        super();
    }

    private void initializeContext() {
        if (wrapper == null) {
            // Only the first call builds the wrapper. Later calls keep it, even after a re-attach.
            wrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ContactUsFragmentInjector) generatedComponent()).injectFragment((ContactUsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // When the fragment has no context and the fix flag is off, null is returned as a plain
        // fragment would. With the flag on, the wrapper from the last attach keeps being returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeContext();
        return wrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for view models the component does
        // not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @CallSuper
    @SuppressWarnings("ConstantConditions")
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context means layouts inflated for this fragment get a context
        // tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    Hilt_ContactUsFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    @SuppressWarnings("deprecation")
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = wrapper;
        // A fragment re-attached to a different activity would still hold a wrapper from the old
        // one. This check rejects a differing activity and fails with the given message.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }
}

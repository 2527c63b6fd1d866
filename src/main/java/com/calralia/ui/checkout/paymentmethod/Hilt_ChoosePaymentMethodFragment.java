/*
 * Base fragment that connects a ChoosePaymentMethodFragment to Hilt injection. The first attach
 * creates a component-aware context wrapper and injects the fragment's fields once through the
 * component, which getComponentManager creates lazily under a lock and then reuses. getContext and
 * the layout inflater hand out that wrapper, and the default view model factory is passed through
 * Hilt's fragment factory.
 */
package com.calralia.ui.checkout.paymentmethod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChoosePaymentMethodFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach or the first allowed getContext call, then reused; null means
     * not yet created.
     */
    private ContextWrapper contextWrapper;
    /**
     * Lets getContext return the wrapper before attach only when the context fix flag is disabled.
     */
    private boolean contextAvailable;
    /**
     * Volatile so the double-checked lock in getComponentManager sees a fully built manager from
     * any thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ChoosePaymentMethodFragment() {}

    Hilt_ChoosePaymentMethodFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // On a later attach the wrapper must already belong to this same activity; a different
        // activity fails the state check.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        injectContextIfNeeded();
        injectIfNeeded();
    }

    private void injectContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with the wrapper, and is not refreshed afterwards.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Checks once without the lock and again inside it, so only one manager is created even
        // when threads race.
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
            // The flag is set before injecting, so a repeated or re-entrant attach never injects
            // twice.
            injected = true;
            ((ChoosePaymentMethodFragmentInjector) generatedComponent())
                    .injectChoosePaymentMethodFragment(UnsafeCasts.<ChoosePaymentMethodFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without an attached context only hand out the wrapper when the context fix is disabled.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        injectContextIfNeeded();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt so view models for this fragment can be built with
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper so views inflated by this fragment see the
        // component-aware context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }
}

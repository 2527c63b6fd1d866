/*
 * Base for the KYC tips fragment that plugs it into Hilt. Attaching wraps the host context once,
 * builds a FragmentComponentManager on demand, and injects the subclass through
 * KycTipsFragmentInjector exactly once. getContext and the layout inflater expose the wrapped
 * context, so anything resolved through them sees this fragment's component. Default ViewModels
 * are created through Hilt's fragment factory.
 */
package com.calralia.kyc.presentation.tips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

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

public abstract class Hilt_KycTipsFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Null until setupComponent first runs. After that it is reused for every getContext call.
     */
    private ContextWrapper baseContext;

    /**
     * True when the context-fix flag query says so. In that case getContext returns the wrapper
     * even once the fragment is detached.
     */
    private boolean contextInjected;

    /**
     * Read without the lock first, and created under componentLock only when still null, so
     * concurrent callers share one manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Prevents a repeated onAttach from injecting fields a second time.
     */
    private boolean injected = false;

    Hilt_KycTipsFragment() {
    }

    Hilt_KycTipsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void setupComponent() {
        if (baseContext == null) {
            // Runs once per instance. A later attach to another activity is caught by the check in
            // onAttach(Activity).
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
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

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // Throws IllegalStateException when the stored wrapper belongs to a different activity
        // than the one being attached.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        setupComponent();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Flipped before injecting, so an exception thrown during injection leaves the
            // fragment marked as injected.
            injected = true;
            ((KycTipsFragmentInjector) generatedComponent()).injectKycTipsFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns null while detached unless contextInjected was set from the flag.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        setupComponent();
        return baseContext;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        setupComponent();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component-aware context into every view this fragment
        // inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

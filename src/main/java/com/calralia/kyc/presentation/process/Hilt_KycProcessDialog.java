/*
 * Base for the KYC process dialog that connects it to Hilt's dependency graph. On attach it wraps
 * the fragment's context, creates a FragmentComponentManager on demand, and asks the component to
 * inject the subclass through KycProcessDialogInjector, at most once per instance. getContext and
 * onGetLayoutInflater hand out the wrapped context so lookups made through them reach this
 * fragment's component. ViewModel creation goes through Hilt's factory via
 * getDefaultViewModelProviderFactory.
 */
package com.calralia.kyc.presentation.process;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_KycProcessDialog extends DialogFragment implements GeneratedComponentManager {
    /**
     * Wrapped context, null until the first setupComponent and then kept for the lifetime of the
     * instance.
     */
    private ContextWrapper baseContext;

    /**
     * Copied from the context-fix flag query. When it is true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    private boolean contextInjected;

    /**
     * volatile together with componentLock gives double-checked locking, so only one manager is
     * created even with concurrent callers.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject so that a second onAttach does not inject members again.
     */
    private boolean injected = false;

    Hilt_KycProcessDialog() {
    }

    Hilt_KycProcessDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void setupComponent() {
        if (baseContext == null) {
            // Built only once. Later calls keep the first wrapper, which is why onAttach(Activity)
            // checks that the activity has not changed.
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
        // A fragment reattached to a different activity would keep a wrapper around the old one,
        // so this throws IllegalStateException in that case.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        setupComponent();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Set before the injection call, so a failure during injection is not retried on the
            // next attach.
            injected = true;
            ((KycProcessDialogInjector) generatedComponent()).injectKycProcessDialog(UnsafeCasts.unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        // Before attach this returns null, unless the flag query had made contextInjected true.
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
        // Clones the inflater around a component-aware wrapper so views inflated for this dialog
        // can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

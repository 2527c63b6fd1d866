/*
 * Dialog fragment base that wires Hilt injection into WhatsNewDialog. On attach, it wraps the host
 * context in a component-aware ContextWrapper and then injects the dialog once through
 * WhatsNewDialogComponent. The component it injects from comes from a FragmentComponentManager
 * that is created lazily under a lock. getContext and onGetLayoutInflater hand out the wrapped
 * context so lookups and inflated views resolve through it. Injection happens only in onAttach, so
 * injected fields are unset before the fragment first attaches.
 */
package com.calralia.whatsnew.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WhatsNewDialog extends DialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    /**
     * volatile so the unlocked null test in componentManager sees a fully constructed manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that repeated onAttach calls inject only on the first pass.
     */
    private boolean injected = false;

    Hilt_WhatsNewDialog() {
    }

    Hilt_WhatsNewDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The wrapper is built once; later calls keep the first wrapper even if the superclass
        // context changes.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the fast path skips the lock, and the second test under the lock
        // ensures only one manager is ever created.
        if (componentManagerInstance == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Subclasses may override this to supply another manager; it runs at most once, inside the
     * lock in componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so if injection throws it is not attempted again on
            // a later attach.
            injected = true;
            ((WhatsNewDialogComponent) generatedComponent()).injectDialog((WhatsNewDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // When detached this returns null, unless disableGetContext was set during an earlier
        // attach; in that case the earlier wrapper is still returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories wraps the superclass factory, which it receives as the
        // fallback for view model creation.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A second attach to a different activity fails this check, because the cached wrapper
        // stays bound to the first context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a component-aware wrapper so views inflated for this dialog
        // see that context instead of the bare host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

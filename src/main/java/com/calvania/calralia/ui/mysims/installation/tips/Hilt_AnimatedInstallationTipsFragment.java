/*
 * Hilt-style base for a dialog fragment that injects the concrete AnimatedInstallationTipsFragment
 * through a FragmentComponentManager. Attaching creates a wrapped context once and then injects
 * through the component returned by a0, at most once per instance. getContext and the layout
 * inflater supply contexts wrapped for this fragment. onAttach(Activity) verifies that the stored
 * wrapper's activity matches the attaching one, binding the instance to a single activity.
 */
package com.calvania.calralia.ui.mysims.installation.tips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import sk.a_2;

public abstract class Hilt_AnimatedInstallationTipsFragment extends DialogFragment implements yk.b_2 {
    /**
     * Assigned lazily inside the lock; volatile so the unlocked read sees a complete object.
     */
    private volatile FragmentComponentManager componentManager;

    Hilt_AnimatedInstallationTipsFragment() {
    }
    /**
     * The null check means the wrapper and the flag are fixed by the first attach and never
     * recomputed.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext =
                    a_2.a(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // Once detached, fall back to the wrapper only when the flag allows it.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        // Past the null branch, builds the wrapper on demand and returns it in place of the base
        // context.
        initializeComponentContext();
        return componentContext;
    }
    private ContextWrapper componentContext;
    private boolean isHiltContext;
    private final Object componentManagerLock = new Object();
    /**
     * Threads that race past the first null check serialize on the lock, and only the one that
     * still sees null creates the manager.
     */
    public final FragmentComponentManager getComponentManager() {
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
    private boolean injected = false;
    protected void inject() {
        if (!injected) {
            // Set before the call, so neither a second attach nor an exception leads to a second
            // injection; the component must implement AnimatedInstallationTipsFragmentInjector or
            // the cast throws.
            injected = true;
            ((AnimatedInstallationTipsFragmentInjector)
                    a0()).inject((AnimatedInstallationTipsFragment) yk.d_2.a(this));
        }
    }
    @Override
    public void onAttach(Context context) {
        // The later of the two onAttach overloads finds the wrapper present and injected true, so
        // it adds nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context wrapped for this fragment, leaving the base
        // inflater unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null on first attach, which passes the check; otherwise the wrapper's activity must be
        // this one.
        ContextWrapper wrappedContext = componentContext;
        yk.c_2.d(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
    @Override
    public final Object a0() {
        // Reaching the component also creates the manager on first use.
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from DialogFragment's base implementation is passed to vk.a_2.b along with
        // this fragment.
        return vk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}

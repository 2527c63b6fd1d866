/*
 * Hilt-style base for a dialog fragment that wires the concrete InstallationTipsFragment into its
 * dependency component through a FragmentComponentManager. A wrapped context is built once on
 * attach, then the component returned by a0 injects the fragment, guarded to run a single time.
 * getContext and onGetLayoutInflater return contexts wrapped for this fragment. onAttach(Activity)
 * compares the activity behind the stored wrapper with the attaching one, so the instance belongs
 * to one activity.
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

public abstract class Hilt_InstallationTipsFragment extends DialogFragment implements yk.b_2 {
    /**
     * Lazily created; volatile so reads outside componentManagerLock see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    Hilt_InstallationTipsFragment() {
    }
    /**
     * Runs once, at the first attach: later calls see a non-null wrapper and keep both fields.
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
        // Reached only when attached or when the flag is set; returns the wrapper, creating it if
        // it is absent.
        initializeComponentContext();
        return componentContext;
    }
    private ContextWrapper componentContext;
    private boolean isHiltContext;
    private final Object componentManagerLock = new Object();
    /**
     * The recheck inside the lock ensures two threads that both saw null still end up with the
     * same manager.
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
            // Raising the flag first means injection never runs twice, even if the call throws; a0
            // must return an InstallationTipsFragmentInjector.
            injected = true;
            ((InstallationTipsFragmentInjector)
                    a0()).inject((InstallationTipsFragment) yk.d_2.a(this));
        }
    }
    @Override
    public void onAttach(Context context) {
        // If the Activity overload also runs for this attach, the guards turn the second pair of
        // calls into no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a new inflater whose context is wrapped for this fragment, so the
        // original is untouched.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Passes before any wrapper exists or when the wrapper's activity matches; it fails only
        // on reattachment to another activity.
        yk.c_2.d(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
    @Override
    public final Object a0() {
        // Goes through getComponentManager, creating the manager on first call.
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and DialogFragment's default factory to vk.a_2.b and returns what
        // it gives back.
        return vk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}

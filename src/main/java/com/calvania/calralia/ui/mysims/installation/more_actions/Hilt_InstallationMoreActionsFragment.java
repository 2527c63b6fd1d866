/*
 * Hilt-style base for a bottom-sheet fragment that injects the concrete
 * InstallationMoreActionsFragment through a FragmentComponentManager. On attach it builds a
 * wrapped context once, then asks the lazily created component returned by a0 to inject the
 * fragment, at most once per instance. getContext and onGetLayoutInflater both hand out contexts
 * wrapped for this fragment. The attach check compares the activity behind the stored wrapper with
 * the new one, so an instance is expected to stay with one activity.
 */
package com.calvania.calralia.ui.mysims.installation.more_actions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.InstallationFragmentInjector;

import sk.a_2;

import yk.c_2;
import yk.d_2;

public abstract class Hilt_InstallationMoreActionsFragment extends BottomSheetDialogFragment implements yk.b_2 {
    /**
     * Created lazily by getComponentManager; volatile so a thread reading it outside the lock sees
     * a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    public Hilt_InstallationMoreActionsFragment() {
    }
    /**
     * The body runs only while componentContext is null, so the wrapper and the flag come from the
     * base context seen at the first attach and are kept after that.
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
        // Before any attach the flag is still false, so the branch above returns null; past it,
        // the wrapper is built on demand and returned instead of the base context.
        initializeComponentContext();
        return componentContext;
    }
    private ContextWrapper componentContext;
    private boolean isHiltContext;
    private final Object componentManagerLock = new Object();
    /**
     * Double-checked locking: two threads that both see null queue on componentManagerLock, and
     * the second finds the field already set, so each fragment gets one manager.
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
            // The flag is set before the call, so a repeated onAttach or an inject that throws
            // never runs injection again; the component from a0 must implement
            // InstallationFragmentInjector or the cast throws ClassCastException.
            injected = true;
            ((InstallationFragmentInjector)
                    a0()).inject((InstallationMoreActionsFragment) d_2.a(this));
        }
    }
    @Override
    public void onAttach(Context context) {
        // If both onAttach variants run for one attach, the later one finds the wrapper built and
        // injected set, so its last two steps do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext gives a new inflater, so views inflated for this fragment see a context
        // wrapped for it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // True on first attach, when no wrapper exists yet, or when the stored wrapper resolves to
        // this same activity; false only on reattachment to a different activity.
        c_2.d(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
    @Override
    public final Object a0() {
        // Goes through getComponentManager, so the first call here also creates the manager.
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Receives this fragment and the factory the base class would have returned.
        return vk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hilt-style base for a bottom-sheet fragment that wires the concrete
 * ScreenshotCountrySelectorFragment into its dependency component. Attaching builds a wrapped
 * context a single time and then injects the fragment through the component returned by a0,
 * guarded so it happens once per instance. Contexts handed out by getContext and the layout
 * inflater are wrapped for this fragment. A check during onAttach(Activity) compares the stored
 * wrapper's activity with the new one, tying the instance to a single activity.
 */
package com.calvania.calralia.ui.mysims.installation.more_actions.country_selector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import sk.a_2;

import yk.c_2;
import yk.d_2;

public abstract class Hilt_ScreenshotCountrySelectorFragment extends BottomSheetDialogFragment implements yk.b_2 {
    /**
     * Filled in lazily under componentManagerLock; volatile makes the unlocked read in
     * getComponentManager see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    Hilt_ScreenshotCountrySelectorFragment() {
    }
    /**
     * Guarded by the null check, so the wrapper and the flag are taken once, from the base context
     * at first attach, and reused afterwards.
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
        // Reached when attached or when the flag is set; builds the wrapper if it is missing and
        // returns it instead of the base context.
        initializeComponentContext();
        return componentContext;
    }
    private ContextWrapper componentContext;
    private boolean isHiltContext;
    private final Object componentManagerLock = new Object();
    /**
     * Only the first thread to take the lock while the field is null creates the manager; a
     * waiting thread rechecks inside the lock and returns that same instance.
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
            // Set before injecting, so injection runs at most once even across repeated attaches
            // or a thrown exception; the component must implement
            // ScreenshotCountrySelectorFragmentInjector for the cast to succeed.
            injected = true;
            ((ScreenshotCountrySelectorFragmentInjector)
                    a0()).inject((ScreenshotCountrySelectorFragment) d_2.a(this));
        }
    }
    @Override
    public void onAttach(Context context) {
        // When both onAttach overloads fire for one attach, whichever runs second meets the null
        // and injected guards and does no further work.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone leaves the base inflater as it was and gives inflated views a context wrapped
        // for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Passes while no wrapper exists, or when the wrapper's activity is the one now attaching;
        // fails only when the instance moves to another activity.
        c_2.d(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
    @Override
    public final Object a0() {
        // Creates the component manager on first use through getComponentManager.
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class's default factory and this fragment are passed together to vk.a_2.b.
        return vk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}

package com.calralia.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import wi0.g_2;

import yi0.b_2;
import yi0.c_2;
import yi0.d_2;

/**
 * Base that wires this fragment into its component: wraps the context, scopes view models and
 * injects members once on attach.
 */
public abstract class Hilt_StoreFragment extends Fragment implements b_2 {
    private ContextWrapper componentContext;

    private boolean contextCreated;

    /**
     * Runs at most once; later attaches keep the first wrapper, so the fragment must not move to
     * another activity.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            contextCreated = si0.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach and before any wrapper was made there is no context to wrap, so null is
        // passed through.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return vi0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the manager
     * exists, and the lock makes concurrent first calls build only one.
     */
    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * The flag makes injection happen once even though both onAttach overloads call this.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((StoreFragmentInjector) k()).injectStoreFragment(
                (StoreFragment) d_2.a(this));
        }
    }

    @Override
    public final Object k() {
        return componentManager().k();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks that a second attach comes from the same activity the first wrapper was built on.
        ContextWrapper wrappedActivity = componentContext;
        c_2.d(
            wrappedActivity == null || g_2.d(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned onto the wrapped context so inflated views see the component too.
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(
            g_2.c(localInflater, this));
    }

    Hilt_StoreFragment() {
    }

    Hilt_StoreFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}

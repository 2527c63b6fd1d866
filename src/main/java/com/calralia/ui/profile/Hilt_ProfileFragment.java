/*
 * Sets up Dagger Hilt field injection for ProfileFragment, a plain androidx Fragment. On attach,
 * it wraps the host context, lazily creates a FragmentComponentManager under a lock, and injects
 * the subclass through ProfileFragmentComponent, only once. getContext returns that wrapper, and
 * the layout inflater is cloned onto a wrapper as well. As a result, context lookups, inflated
 * views and ViewModels obtained through DefaultViewModelFactories all resolve through the
 * fragment's component.
 */
package com.calralia.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ProfileFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created on the first attach and kept for the fragment's lifetime; getContext returns it in
     * place of the host context.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in getComponentManager only ever sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Copied from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the host context becomes null.
     */
    private boolean contextInjected;
    /**
     * Makes inject a no-op after its first run, since both onAttach overloads call it.
     */
    private boolean injected = false;

    Hilt_ProfileFragment() {
    }

    Hilt_ProfileFragment(int i) {
        super(i);
    }

    /**
     * Builds the wrapper only when none exists, so a re-attach to the same activity reuses the
     * first one.
     */
    private void initInjectionContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check avoids the lock once a manager exists, and the inner
     * check keeps racing threads from creating two.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; getComponentManager calls it only while no manager is stored.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * The flag is set before the call, so a failed injection is not retried; the casts require a
     * ProfileFragment subclass and a component implementing ProfileFragmentComponent.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ProfileFragmentComponent) generatedComponent()).injectProfileFragment((ProfileFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initInjectionContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories picks the factory, with the Fragment default passed as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initInjectionContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjectionContext();
        inject();
    }
}

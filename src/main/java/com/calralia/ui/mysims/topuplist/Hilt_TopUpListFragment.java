/*
 * Sets up Dagger Hilt field injection for the top-up list DialogFragment. On attach, it wraps the
 * host context, lazily creates a FragmentComponentManager under a lock, and injects the
 * TopUpListFragment subclass through TopUpListFragmentComponent, only once. The fragment reports
 * that wrapper from getContext. Its layout inflater is cloned onto a wrapper too, and its
 * ViewModel factory comes from DefaultViewModelFactories. Together these make context lookups,
 * inflated views and ViewModels resolve through the fragment's component.
 */
package com.calralia.ui.mysims.topuplist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_TopUpListFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built once, on the first attach, and reused afterwards; the getContext override hands this
     * wrapper out instead of the raw host context.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in getComponentManager only ever sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Copied from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the host context has gone.
     */
    private boolean contextInjected;
    /**
     * Lets inject run its body only once, although both onAttach overloads call it.
     */
    private boolean injected = false;

    Hilt_TopUpListFragment() {
    }

    Hilt_TopUpListFragment(int i) {
        super(i);
    }

    /**
     * Does nothing once a wrapper exists, so a later attach to the same activity keeps the first
     * wrapper.
     */
    private void initInjectionContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two racing threads from each creating one.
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
     * The flag is set before the cast and call, so a failure here is not retried on the next
     * attach; the casts require the concrete fragment to be a TopUpListFragment and the component
     * to implement TopUpListFragmentComponent.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TopUpListFragmentComponent) generatedComponent()).injectTopUpListFragment((TopUpListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns null before attach, while the host context is null and the flag is false; otherwise
     * returns the injection wrapper.
     */
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initInjectionContext();
        return this.componentContext;
    }

    /**
     * DefaultViewModelFactories picks the factory, with the plain Fragment factory passed as the
     * fallback.
     */
    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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

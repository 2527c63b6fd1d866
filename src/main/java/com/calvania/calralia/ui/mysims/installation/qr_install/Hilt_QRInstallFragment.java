/*
 * Hilt-style base for a plain fragment that injects the concrete QRInstallFragment through a
 * FragmentComponentManager. On attach a wrapped context is made once, then the component returned
 * by a0 injects the fragment, at most once per instance. getContext and the layout inflater return
 * contexts wrapped for this fragment. onAttach(Activity) checks that the stored wrapper resolves
 * to the same activity, so the instance is meant for one activity only.
 */
package com.calvania.calralia.ui.mysims.installation.qr_install;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import sk.a_2;

import yk.b_2;
import yk.c_2;
import yk.d_2;

public abstract class Hilt_QRInstallFragment extends Fragment implements b_2 {
    /**
     * Built on first request by getComponentManager; volatile so the check before locking never
     * sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    Hilt_QRInstallFragment() {
    }

    /**
     * Forwards the layout resource to Fragment(int), which inflates it by default in onCreateView.
     */
    Hilt_QRInstallFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
    /**
     * Only the first call with a null wrapper sets both fields; later calls keep what the first
     * attach produced.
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
        // With no base context and the flag false, the method has already returned null; otherwise
        // the wrapper is created if needed and returned.
        initializeComponentContext();
        return componentContext;
    }
    private ContextWrapper componentContext;
    private boolean isHiltContext;
    private final Object componentManagerLock = new Object();
    /**
     * Double-checked locking: the second check inside the lock stops two racing threads from each
     * creating a manager.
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
            // The flag goes up before the call, so injection never repeats on this instance, even
            // after an exception; a0 must return a component implementing
            // QRInstallFragmentInjector.
            injected = true;
            ((QRInstallFragmentInjector)
                    a0()).inject((QRInstallFragment) d_2.a(this));
        }
    }
    @Override
    public void onAttach(Context context) {
        // The Activity overload may also run for the same attach; the guards make whichever runs
        // later skip both steps.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a copy of the inflater whose context is wrapped for this fragment; the original
        // inflater is not changed.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Holds on first attach, since no wrapper exists yet, and when the same activity attaches
        // again; it is false only for a different activity.
        c_2.d(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
    @Override
    public final Object a0() {
        // First use here also creates the component manager.
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands vk.a_2.b this fragment together with the base class's factory.
        return vk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}

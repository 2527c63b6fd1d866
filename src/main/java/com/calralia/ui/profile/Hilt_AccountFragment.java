/*
 * Injects AccountFragment through Hilt once it is attached to a host. The first onAttach wraps the
 * host context in a fragment-scoped ContextWrapper. It then asks the component, which a
 * FragmentComponentManager builds lazily, for the generated injector. The same wrapper backs
 * getContext and the cloned layout inflater, and the default ViewModel factory is routed through
 * Hilt's fragment factory.
 */
package com.calralia.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;

    private final Object componentLock;

    private volatile FragmentComponentManager componentManager;

    private boolean hasComponentContext;

    /**
     * Guards inject so that field injection happens at most once per instance.
     */
    private boolean injected;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AccountFragment_GeneratedInjector) generatedComponent()).injectAccountFragment((AccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    Hilt_AccountFragment() {
        componentLock = new Object();
        injected = false;
    }

    /**
     * Passes the layout resource id to the superclass; the lock and the flag are set the same way
     * as in the no-argument constructor.
     */
    Hilt_AccountFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no host context and hasComponentContext is
        // false; otherwise the wrapper is built on demand.
        if (super.getContext() == null && !hasComponentContext) return null;
        initComponentContext();
        return componentContext;
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Built once from the host context of that moment; later calls return early while
            // componentContext is non-null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Injection comes after initComponentContext and inside onAttach, so a subclass override
        // that continues after super.onAttach already has its injected fields.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A reattach to another activity fails this check with IllegalStateException, since the
        // existing wrapper still refers to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the fragment-scoped wrapper, so views inflated for this fragment get
        // that context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

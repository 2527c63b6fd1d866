/*
 * Base class that connects AddNewCardFragment to Hilt. On attach it wraps the host context in a
 * component-aware ContextWrapper and then asks the component, cast to AddNewCardFragmentInjector,
 * to fill the subclass's fields. The component manager is created lazily under a lock and shared
 * by generatedComponent and inject. getContext and the layout inflater both hand out wrapped
 * contexts, so later lookups go through this fragment's component. Both onAttach overloads run the
 * same init-then-inject steps, and the injected flag turns any repeat into a no-op.
 */
package com.calralia.creditcard.presentation;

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

public abstract class Hilt_AddNewCardFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created from the first base context seen and then kept, so later getContext calls reuse the
     * same wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Ensures member injection happens at most once per instance, even when both onAttach
     * overloads run.
     */
    private boolean injected;
    // true when Hilt's getContext() fix is disabled for this fragment
    private boolean isParentInjector;
    private final Object injectLock;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager once another
     * thread has published it.
     */
    private volatile FragmentComponentManager componentManager;

    Hilt_AddNewCardFragment() {
        super();
        injectLock = new Object();
        injected = false;
        isParentInjector = false;
    }

    Hilt_AddNewCardFragment(int layoutId) {
        super(layoutId);
        injectLock = new Object();
        injected = false;
        isParentInjector = false;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same base context at the same moment the wrapper is made; it decides
            // whether getContext keeps answering after the base context is gone.
            isParentInjector = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (injectLock) {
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

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a reentrant call made during injection does not
            // inject a second time.
            injected = true;
            AddNewCardFragmentInjector injector = (AddNewCardFragmentInjector) generatedComponent();
            AddNewCardFragment deviceProfile = UnsafeCasts.unsafeCast(this);
            injector.injectAddNewCardFragment(deviceProfile);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach, this returns null unless the flag says the getContext
        // fix is disabled; in that case the stored wrapper is returned instead.
        if (super.getContext() == null && !isParentInjector) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // View models requested through the default factory go through Hilt's factory, which wraps
        // the framework default.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater is bound to a component wrapper, so views inflated by this fragment
        // resolve through its component.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach componentContext is null and the check passes; a later attach to a
        // different activity fails checkState and throws IllegalStateException.
        boolean sameContext = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(
                sameContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}

/*
 * Sets up Dagger Hilt field injection for AccountActivity on top of BaseActivity. The constructor
 * registers a context-available listener, and that listener calls inject. inject fetches the
 * component from a lazily created ActivityComponentManager and fills the subclass's fields, only
 * once. In onCreate the activity takes a SavedStateHandleHolder from the manager, and onDestroy
 * clears it. The ViewModel factory comes from DefaultViewModelFactories.
 */
package com.calralia.ui.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_AccountActivity extends app.base.BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Stays null when the application does not implement GeneratedComponentManager; onDestroy
     * checks for that.
     */
    private SavedStateHandleHolder componentHolder;
    /**
     * Volatile so the unlocked read in getComponentManager only ever sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_AccountActivity() {
        // Registering in the constructor makes injection run when the context becomes available
        // during ComponentActivity's onCreate, before subclass code that follows its
        // super.onCreate call.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only an application that is a Hilt component holder yields a holder. An invalid holder
        // is given the activity's default ViewModel creation extras.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.componentHolder = holder;
            if (holder.isInvalid()) {
                this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the outer check skips componentLock once a manager exists, and the
     * inner check stops two threads from each creating one.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * The flag is set before injecting, so repeated context callbacks, or a failure, never inject
     * twice; the cast requires the concrete class to be AccountActivity.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AccountActivityComponent) generatedComponent()).injectAccountActivity((AccountActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories picks the factory, with the activity's own default factory
        // passed as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // fields.
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers applications for which injectIfNeeded stored no holder.
        SavedStateHandleHolder componentHolder = this.componentHolder;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}

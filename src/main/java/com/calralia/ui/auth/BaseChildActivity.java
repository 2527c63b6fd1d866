/*
 * Gives the activity a lazily built Hilt activity component and sends view-model creation through
 * Hilt's factory. getComponentManager builds the manager once under a lock, and generatedComponent
 * reads through it. onCreate takes the saved-state holder from that manager only when the
 * application is itself a Hilt component manager, and onDestroy clears the holder if it was taken.
 */
package com.calralia.ui.auth;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Hilt base of ChildActivity (its @AndroidEntryPoint), written from it: the activity component for the
 * Hilt fragments its graphs host and Hilt's view-model factory. ChildActivity injects no members, and the
 * app's graph names no injection for it, so there is no inject step.
 */
public abstract class BaseChildActivity extends app.base.BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private SavedStateHandleHolder componentHolder;
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check see a manager another
        // thread built, and the second check inside the lock stops two threads from each building
        // one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a Hilt component manager, no holder is taken and
        // componentHolder stays null, the case onDestroy checks for.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.componentHolder = holder;
            if (holder.isInvalid()) {
                this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentHolder = this.componentHolder;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}

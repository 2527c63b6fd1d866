/*
 * Adds Hilt injection to an activity built on BaseActivity. The constructor registers a
 * context-available listener that calls inject. inject runs only once, casts the component from a
 * lazily created ActivityComponentManager to ChangeEmailActivityInjector, and injects this object
 * as a ChangeEmailActivity. onCreate stores the manager's SavedStateHandleHolder and seeds it with
 * the default view-model creation extras when it is invalid. onDestroy clears the holder, and view
 * models are produced by Hilt's activity factory around the default one.
 */
package com.calralia.editprofile.changeemail;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import changeemailinjection.ChangeEmailActivityInjector;

public abstract class BaseChangeEmailActivity extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager component;
    private final Object lock;
    /**
     * Flipped before the injector call, so later context callbacks do nothing.
     */
    private boolean injected;
    /**
     * Read in onDestroy. It is null when the application is not a GeneratedComponentManager,
     * because then injectOnCreate never assigns it.
     */
    private SavedStateHandleHolder componentManager;

    BaseChangeEmailActivity() {
        this.lock = new Object();
        this.injected = false;
        // Registering here makes injection happen when a context arrives, with no explicit call
        // from subclasses.
        this.registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseChangeEmailActivity.this.inject();
            }
        });
    }

    // Lazily created with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (this.component == null) {
            synchronized (this.lock) {
                // Second check inside the lock stops two threads from each creating a manager;
                // volatile makes the result visible.
                if (this.component == null) {
                    this.component = this.createComponentManager();
                }
            }
        }

        return this.component;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // Relies on the generated component implementing ChangeEmailActivityInjector and on
            // this object being a ChangeEmailActivity.
            ChangeEmailActivityInjector injector = (ChangeEmailActivityInjector)this.generatedComponent();
            injector.injectChangeEmailActivity((ChangeEmailActivity)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    private void injectOnCreate() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
            this.componentManager = holder;
            // Only an invalid holder receives the extras; a valid one keeps its state.
            if (holder.isInvalid()) {
                this.componentManager.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectOnCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.componentManager;
        if (holder != null) {
            holder.clear();
        }

    }
}

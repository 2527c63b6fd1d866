/*
 * Hooks Hilt injection into an activity derived from BaseActivity. The constructor adds a
 * context-available listener that calls inject. inject runs at most once, taking the component
 * from a lazily built ActivityComponentManager, casting it to ChangePasswordActivityInjector and
 * injecting this object as a ChangePasswordActivity. In onCreate the manager's
 * SavedStateHandleHolder is stored and, when invalid, given the default view-model creation
 * extras. onDestroy clears it, and view models come from Hilt's activity factory wrapped around
 * the default one.
 */
package com.calralia.editprofile.changepassword;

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

import changepasswordinjection.ChangePasswordActivityInjector;

public abstract class BaseChangePasswordActivity extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager component;
    private final Object lock;
    /**
     * Marked true before injecting, so repeated context callbacks return early.
     */
    private boolean injected;
    /**
     * Cleared in onDestroy. It is null when the application is not a GeneratedComponentManager,
     * because injectOnCreate then skips the assignment.
     */
    private SavedStateHandleHolder componentManager;

    BaseChangePasswordActivity() {
        this.lock = new Object();
        this.injected = false;
        // Injection follows context availability, so subclasses do not have to start it.
        this.registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseChangePasswordActivity.this.inject();
            }
        });
    }

    // Lazily created with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (this.component == null) {
            synchronized (this.lock) {
                // Repeated under the lock so only one manager is created even with racing threads;
                // volatile makes it visible.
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
            // Holds only when the generated component implements ChangePasswordActivityInjector
            // and this object is a ChangePasswordActivity.
            ChangePasswordActivityInjector injector = (ChangePasswordActivityInjector)this.generatedComponent();
            injector.injectChangePasswordActivity((ChangePasswordActivity)UnsafeCasts.unsafeCast(this));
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
            // An invalid holder gets the extras; a valid holder is left alone.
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

/*
 * Provides Hilt injection for an activity on top of BaseActivity. A listener added in the
 * constructor calls inject when a context becomes available. inject acts once: it asks a lazily
 * created ActivityComponentManager for its component, casts it to PaymentMode and injects this
 * object as a ChangeEmailVerifyPinActivity. onCreate keeps the manager's SavedStateHandleHolder
 * and hands it the default view-model creation extras if it is invalid. onDestroy clears it, and
 * view models are created by Hilt's activity factory around the default one.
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

import changeemailinjection.PaymentMode;

public abstract class BaseChangeEmailVerifyPinActivity extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager component;
    private final Object lock;
    /**
     * Set first, so a second context callback cannot inject twice.
     */
    private boolean injected;
    /**
     * Used by onDestroy. It stays null unless the application is a GeneratedComponentManager.
     */
    private SavedStateHandleHolder componentManager;

    BaseChangeEmailVerifyPinActivity() {
        this.lock = new Object();
        this.injected = false;
        // Injection is bound to context availability here, so subclasses never need to trigger it.
        this.registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseChangeEmailVerifyPinActivity.this.inject();
            }
        });
    }

    // Lazily created with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (this.component == null) {
            synchronized (this.lock) {
                // Checked again while holding the lock, so concurrent callers share a single
                // manager published through the volatile field.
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
            // Valid only if the generated component implements PaymentMode and this object is a
            // ChangeEmailVerifyPinActivity.
            PaymentMode injector = (PaymentMode)this.generatedComponent();
            injector.injectChangeEmailVerifyPinActivity((ChangeEmailVerifyPinActivity)UnsafeCasts.unsafeCast(this));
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
            // Extras are set only for an invalid holder, so a valid holder is not overwritten.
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

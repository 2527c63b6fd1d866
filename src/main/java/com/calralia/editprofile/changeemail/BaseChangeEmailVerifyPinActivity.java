package com.calralia.editprofile.changeemail;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import changeemailinjection.PaymentMode;

import wi0.h_2;

/**
 * Activity base that creates its component lazily and injects ChangeEmailVerifyPinActivity once,
 * on the first context callback.
 */
public abstract class BaseChangeEmailVerifyPinActivity extends BaseActivity implements yi0.b_2 {
    private volatile wi0.a_2 component;
    private final Object lock;
    private boolean injected;
    private h_2 componentManager;

    /**
     * Registering in the constructor means injection runs before onCreate.
     */
    BaseChangeEmailVerifyPinActivity() {
        this.lock = new Object();
        this.injected = false;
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
    public final wi0.a_2 getComponentManager() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = this.createComponentManager();
                }
            }
        }

        return this.component;
    }

    protected wi0.a_2 createComponentManager() {
        return new wi0.a_2(this);
    }

    protected void inject() {
        // The flag stops repeated context callbacks from injecting again.
        if (!this.injected) {
            this.injected = true;
            PaymentMode injector = (PaymentMode)this.k();
            injector.injectChangeEmailVerifyPinActivity((ChangeEmailVerifyPinActivity)yi0.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return vi0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        return this.getComponentManager().k();
    }

    private void injectOnCreate() {
        // The holder exists only when the application implements the same interface; otherwise it
        // stays null.
        if (this.getApplication() instanceof yi0.b_2) {
            h_2 holder = this.getComponentManager().b();
            this.componentManager = holder;
            if (holder.b()) {
                this.componentManager.c(this.getDefaultViewModelCreationExtras());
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
        h_2 holder = this.componentManager;
        if (holder != null) {
            holder.a();
        }

    }
}

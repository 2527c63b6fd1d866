package com.calralia.editprofile.changepassword;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import changepasswordinjection.ChangePasswordActivityInjector;

import wi0.h_2;

/**
 * Activity base that creates its component lazily and injects ChangePasswordActivity once, on the
 * first context callback.
 */
public abstract class BaseChangePasswordActivity extends BaseActivity implements yi0.b_2 {
    private volatile wi0.a_2 component;
    private final Object lock;
    private boolean injected;
    private h_2 componentManager;

    /**
     * The listener registered here runs injection before onCreate.
     */
    BaseChangePasswordActivity() {
        this.lock = new Object();
        this.injected = false;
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
        // The flag prevents injecting twice if the context callback fires again.
        if (!this.injected) {
            this.injected = true;
            ChangePasswordActivityInjector injector = (ChangePasswordActivityInjector)this.k();
            injector.injectChangePasswordActivity((ChangePasswordActivity)yi0.d_2.a(this));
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
        // The holder is assigned only if the application implements the interface, so it can stay
        // null.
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

package com.calralia.ui.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import componentmanagers.ComponentHolder;

/**
 * Base for AccountActivity; injection runs once the context becomes available, before onCreate
 * finishes.
 */
public abstract class Hilt_AccountActivity extends app.base.BaseActivity implements componentsupport.GeneratedComponentOwner {
    private ComponentHolder componentHolder;
    private volatile componentmanagers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_AccountActivity() {
        // The listener is registered in the constructor so it is in place before the activity gets
        // a context.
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
        // The holder is set up only when the application owns a component; otherwise it stays
        // null.
        if (getApplication() instanceof componentsupport.GeneratedComponentOwner) {
            ComponentHolder holder = getComponentManager().getComponentHolder();
            this.componentHolder = holder;
            // Extras are passed only when the holder asks for them.
            if (holder.needsExtras()) {
                this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final componentmanagers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected componentmanagers.ActivityComponentManager createComponentManager() {
        return new componentmanagers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag stops the listener from injecting twice if the context becomes available more
        // than once.
        if (!this.injected) {
            this.injected = true;
            ((AccountActivityComponent) generatedComponent()).injectAccountActivity((AccountActivity) componentsupport.ComponentUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodelfactories.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // componentsupport.GeneratedComponentOwner
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is cleared when the activity is destroyed; if it was never set up, this step
        // is skipped.
        ComponentHolder componentHolder = this.componentHolder;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}

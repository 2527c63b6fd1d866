/*
 * Performs injection and saved-state handling for an AccountDeleteActivity, using
 * AccountDeleteComponent as the injector. A listener registered in the constructor triggers
 * injection once a context is available. That call casts the lazily created component to
 * AccountDeleteComponent. onCreate then takes the SavedStateHandleHolder from the same component
 * manager and gives it ViewModel creation extras when it is invalid. onDestroy releases the
 * holder.
 */
package com.calralia.deleteaccount.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import injection.AccountDeleteComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class AccountDeleteActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Double-checked locking relies on this field being volatile, so that the unsynchronized null
     * check never sees a partly constructed manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Only assigned when the application implements GeneratedComponentManager; otherwise it stays
     * null through onDestroy.
     */
    private SavedStateHandleHolder lifecycleHolder;

    /**
     * Guards inject() so that the component's inject method runs at most once per activity
     * instance.
     */
    private boolean injected = false;

    AccountDeleteActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectOnCreate() {
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHolder = getComponentManager().getSavedStateHandleHolder();
            if (lifecycleHolder.isInvalid()) {
                lifecycleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // createComponentManager is called here at most once per instance, so an
                    // override is not run again on later calls.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager; subclasses may override this.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            AccountDeleteComponent injectableComponent = (AccountDeleteComponent) generatedComponent();
            // UnsafeCasts does an unchecked cast, which is sound only when this object really is
            // an AccountDeleteActivity.
            injectableComponent.injectAccountDeleteActivity(
                    UnsafeCasts.<AccountDeleteActivity>unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectOnCreate();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}

/*
 * Sets up Dagger Hilt field injection for LanguageActivity, a ListSelectItemActivity over
 * LanguageViewModel.LanguageItem. A listener registered in the constructor calls inject once the
 * context is available. inject takes the component from a lazily created ActivityComponentManager
 * and fills the subclass's fields, only once. onCreate keeps the manager's SavedStateHandleHolder,
 * giving it creation extras when it reports invalid, and onDestroy clears it.
 */
package com.calralia.ui.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.calralia.common.io.screens.ListSelectItemActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_LanguageActivity extends ListSelectItemActivity<LanguageViewModel.LanguageItem> implements dagger.hilt.internal.GeneratedComponentManager {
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

    Hilt_LanguageActivity() {
        // Registering here makes the listener fire during ComponentActivity's onCreate, so the
        // fields are set before LanguageActivity's code after super.onCreate.
        registerContextListener();
    }

    private void injectIfNeeded() {
        // Fetches a holder only for a Hilt component application; an invalid holder gets the
        // default ViewModel creation extras before anything uses it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.componentHolder = holder;
            if (holder.isInvalid()) {
                this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking: the unlocked check skips componentLock once a manager exists, and
     * the locked recheck stops two threads from each creating one.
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
     * The flag is set first, so any repeat call is a no-op; the cast requires the concrete class
     * to be LanguageActivity.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LanguageActivityComponent) generatedComponent()).injectLanguageActivity((LanguageActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories picks the factory, with the inherited default passed as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, once the context listener has injected the fields.
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded stored no holder, so there is nothing to clear.
        SavedStateHandleHolder componentHolder = this.componentHolder;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}

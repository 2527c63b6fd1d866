package com.calralia.ui.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.calralia.common.io.screens.ListSelectItemActivity;

import componentmanagers.ComponentHolder;

/**
 * Base for LanguageActivity. It follows the same injection steps as Hilt_AccountActivity, on top
 * of ListSelectItemActivity.
 */
public abstract class Hilt_LanguageActivity extends ListSelectItemActivity implements componentsupport.GeneratedComponentOwner {
    private ComponentHolder componentHolder;
    private volatile componentmanagers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_LanguageActivity() {
        // Registering in the constructor makes injection run before onCreate.
        registerContextListener();
    }

    private void injectIfNeeded() {
        // This is skipped when the application owns no component, so componentHolder stays null.
        if (getApplication() instanceof componentsupport.GeneratedComponentOwner) {
            ComponentHolder holder = getComponentManager().getComponentHolder();
            this.componentHolder = holder;
            if (holder.needsExtras()) {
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
        // Injects only once; later calls do nothing.
        if (!this.injected) {
            this.injected = true;
            ((LanguageActivityComponent) generatedComponent()).injectLanguageActivity((LanguageActivity) componentsupport.ComponentUnwrapper.unwrap(this));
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
        // The null check covers the case where injectIfNeeded skipped its setup.
        ComponentHolder componentHolder = this.componentHolder;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}

// Hilt base of CurrencyActivity (the class Hilt generates for it): builds the activity component and injects the activity once.
package com.calralia.multicurrency.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.calralia.common.io.screens.ListSelectItemActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CurrencyInjectionActivity<Item, B> extends ListSelectItemActivity<Item> implements GeneratedComponentManager {
    /**
     * Created lazily by componentManager under the lock; volatile makes the instance written there
     * visible to threads that read it without locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Keeps inject to one run even if the context listener fires again.
     */
    private boolean injected = false;

    /**
     * Injection runs when the context becomes available, which ComponentActivity signals from its
     * onCreate, so the fields are set before the code that follows super.onCreate.
     */
    CurrencyInjectionActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // The cast assumes the concrete class is CurrencyActivity and that the component
        // implements CurrencyActivityInjector.
        if (!injected) {
            injected = true;
            ((CurrencyActivityInjector) generatedComponent()).injectCurrencyActivity((CurrencyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-injected ViewModels can be created, with the platform
        // factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application provides the holder; an invalid one receives the default
        // creation extras so a SavedStateHandle can be built from them.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application check in onCreate failed, leaving nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

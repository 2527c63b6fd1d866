/*
 * Injection runs through inject, which a context-available listener registered in the constructor
 * triggers. The component manager is built lazily and shared, and generatedComponent, inject and
 * the view model factory all go through it.
 */
package com.calralia.moreinfo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * What Hilt generates for PrivacyPolicyActivity (@AndroidEntryPoint), written as its
 * TermsAndConditionsActivity twin: it joins the activity to AppComponent's activity component
 * (PrivacyPolicyActivityComponent) once its context is available, and hands its view models
 * (ContentViewModel) the graph's factory.
 */
public abstract class Hilt_PrivacyPolicyActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injection call, so a second call to inject does nothing.
     */
    private boolean injected = false;

    Hilt_PrivacyPolicyActivity() {
        super();
        // Registered in the constructor so injection runs as soon as the context exists, early in
        // onCreate, before any subclass code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists; the second, under the lock,
        // keeps two threads from each creating one.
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
        if (!injected) {
            injected = true;
            ((PrivacyPolicyActivityComponent) generatedComponent()).injectPrivacyPolicyActivity(UnsafeCasts.<PrivacyPolicyActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models the graph provides are created from it, with
        // the default as fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

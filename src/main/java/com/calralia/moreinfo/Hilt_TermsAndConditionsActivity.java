/*
 * Lazily builds one ActivityComponentManager, reached through componentManager and
 * generatedComponent. It casts that manager's component to TermsAndConditionsActivityInjector to
 * inject the activity, and it wraps the default view model factory with the component's.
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
 * Written from its subclass and AppComponent: the Hilt base of TermsAndConditionsActivity, which
 * injects it once, when its context becomes available.
 */
public abstract class Hilt_TermsAndConditionsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager created under the lock is seen fully built by threads that skip the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so the component call is made only once.
     */
    private boolean injected = false;

    Hilt_TermsAndConditionsActivity() {
        super();
        // The listener fires when the activity's context is attached, during onCreate, so
        // injection is done before any subclass code after super.onCreate.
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
        // Double-checked: the lock is taken only while no manager exists, and the inner check
        // stops a second one from being made.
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
            ((TermsAndConditionsActivityInjector) generatedComponent()).injectTermsAndConditionsActivity(UnsafeCasts.<TermsAndConditionsActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

package com.calralia.deeplink;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.DeepLinkActivityInjector;
import wi0.h_2;

// Base for DeepLinkActivity: injects it once a context is available and owns its component manager.
public abstract class DeepLinkBaseActivity extends AppCompatActivity implements yi0.b_2 {
    private final Object componentLock = new Object();
    private h_2 viewModelLifecycle;
    private volatile wi0.a_2 componentManager;
    private boolean injected = false;

    DeepLinkBaseActivity() {
        // Registering here, before onCreate, lets injection run as soon as the activity's context
        // becomes available, ahead of any code that uses injected fields.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initViewModelLifecycle() {
        // The view-model lifecycle is only set up when the application implements yi0.b_2;
        // otherwise the field stays null and onDestroy skips its cleanup.
        if (getApplication() instanceof yi0.b_2) {
            viewModelLifecycle = getComponentManager().b();

            if (viewModelLifecycle.b()) {
                viewModelLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager, creating it lazily with double-checked locking.
     */
    public final wi0.a_2 getComponentManager() {
        // The field is volatile, so the unlocked first check sees a fully built manager; the
        // second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager used by {@link #getComponentManager()}.
     */
    protected wi0.a_2 createComponentManager() {
        return new wi0.a_2(this);
    }

    /**
     * Injects the activity's dependencies, at most once.
     */
    protected void injectActivity() {
        // The flag makes repeat context callbacks a no-op, so the activity is injected at most
        // once per instance.
        if (!injected) {
            injected = true;
            // The generated component acts as the injector for the activity
            ((DeepLinkActivityInjector) k()).inject((DeepLinkActivity) yi0.d_2.a(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped rather than replaced, so the superclass factory is still
        // passed along as the delegate.
        return vi0.a_2.a(
                /* activity = */ this,
                /* delegate = */ super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initViewModelLifecycle();
    }

    @Override
    protected void onDestroy() {
        // The null check covers activities whose application is not a yi0.b_2, where no lifecycle
        // was ever created.
        super.onDestroy();
        if (viewModelLifecycle != null) {
            viewModelLifecycle.a();
        }
    }
}

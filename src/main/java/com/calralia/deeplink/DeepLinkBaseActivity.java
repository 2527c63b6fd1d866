package com.calralia.deeplink;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.deeplink.DeepLinkInjector;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

// Base for DeepLinkActivity: injects it once a context is available and owns its component manager.
public abstract class DeepLinkBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    private SavedStateHandleHolder viewModelLifecycle;
    private volatile ActivityComponentManager componentManager;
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
        // The view-model lifecycle is only set up when the application implements GeneratedComponentManager;
        // otherwise the field stays null and onDestroy skips its cleanup.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelLifecycle = getComponentManager().getSavedStateHandleHolder();

            if (viewModelLifecycle.isInvalid()) {
                viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager, creating it lazily with double-checked locking.
     */
    public final ActivityComponentManager getComponentManager() {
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
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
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
            ((DeepLinkInjector) generatedComponent()).inject((DeepLinkActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped rather than replaced, so the superclass factory is still
        // passed along as the delegate.
        return DefaultViewModelFactories.getActivityFactory(
                /* activity = */ this,
                /* delegate = */ super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initViewModelLifecycle();
    }

    @Override
    protected void onDestroy() {
        // The null check covers activities whose application is not a GeneratedComponentManager, where no lifecycle
        // was ever created.
        super.onDestroy();
        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
    }
}

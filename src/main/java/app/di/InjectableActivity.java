/*
 * Application base that builds its Hilt component on demand and injects the app into itself once
 * at startup. generatedComponent() goes through the ApplicationComponentManager, whose supplier
 * builds pa.AppComponent with an ApplicationContextModule wrapping this application. onCreate runs
 * injectMembers before super.onCreate, and that step casts this object to CalraliaApp, so the
 * running application must be a CalraliaApp.
 */
package app.di;

import com.calralia.CalraliaApp;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentHolder;
    private boolean injected;

    public InjectableActivity() {
        this.injected = false;
        // The component is created lazily on first access.
        this.componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return pa.AppComponent.builder()
                        .applicationContextModule(new ApplicationContextModule(InjectableActivity.this))
                        .build();
            }
        });
    }

    public final ApplicationComponentManager getComponentHolder() {
        return componentHolder;
    }

    protected void injectMembers() {
        // The flag makes repeat calls do nothing, so fields set by injectApp are not overwritten
        // by a second injection.
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) generatedComponent()).injectApp(
                    (CalraliaApp) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectMembers();
        super.onCreate();
    }
}

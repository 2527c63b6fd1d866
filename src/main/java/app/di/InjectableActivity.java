package app.di;

import com.calralia.CalraliaApp;

import app.base.ActivityBase;

import wi0.d_2;

import xi0.a_2;

/**
 * Activity that builds its Dagger component on demand and injects the application once.
 */
public abstract class InjectableActivity extends ActivityBase implements yi0.b_2 {
    private final d_2 componentHolder;
    private boolean injected;

    public InjectableActivity() {
        this.injected = false;
        // The component is created lazily on first access.
        this.componentHolder = new d_2(new wi0.f_2() {
            @Override
            public Object get() {
                return DaggerAppComponent.builder()
                        .contextModule(new a_2(InjectableActivity.this))
                        .build();
            }
        });
    }

    public final d_2 getComponentHolder() {
        return componentHolder;
    }

    /**
     * The injected flag stops a second injection if this is called again.
     */
    protected void injectMembers() {
        if (!this.injected) {
            // Set before the call, so an exception thrown during injection is not retried.
            this.injected = true;
            ((AppInjector) k()).injectApp(
                    (CalraliaApp) yi0.d_2.a(this));
        }
    }

    @Override
    public final Object k() {
        return getComponentHolder().k();
    }

    @Override
    public void onCreate() {
        // Injection must happen before super.onCreate so injected fields are ready for base class
        // setup.
        injectMembers();
        super.onCreate();
    }
}

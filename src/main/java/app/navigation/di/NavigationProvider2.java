/*
 * Dependency-injection factory in which get() pulls a SchedulersProvider from the wrapped
 * provider. The static provideIxsafenNavigation then delegates to NavigationProvider.INSTANCE and
 * passes the result through ProvidesChecks.checkNotNull.
 */
package app.navigation.di;

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.javax.inject.Provider;

import inject.ProviderFactory;
import inject.ProvidesChecks;

/**
 * Factory that builds an IxsafenNavigation on each get() from the schedulers supplied by the
 * wrapped provider.
 */
public final class NavigationProvider2 implements ProviderFactory {
    private final Provider schedulersProvider;

    public NavigationProvider2(Provider schedulersProvider) {
        this.schedulersProvider = schedulersProvider;
    }

    public static NavigationProvider2 create(Provider schedulersProvider) {
        return new NavigationProvider2(schedulersProvider);
    }

    /**
     * Static so that callers already holding a SchedulersProvider can build the navigation object
     * without creating a factory.
     */
    public static IxsafenNavigation provideIxsafenNavigation(SchedulersProvider schedulersProvider) {
        return (IxsafenNavigation) ProvidesChecks.checkNotNull(NavigationProvider.INSTANCE.provideIxsafenNavigation(schedulersProvider));
    }

    @Override
    public IxsafenNavigation get() {
        // The wrapped provider is raw-typed, so a value that is not a SchedulersProvider fails at
        // this cast with ClassCastException.
        return provideIxsafenNavigation((SchedulersProvider) this.schedulersProvider.get());
    }
}

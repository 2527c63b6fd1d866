package app.navigation.di;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.javax.inject.Provider;

import inject.ProviderFactory;
import inject.ProvidesChecks;

/**
 * Factory that builds a Navigator on each get() from the IxsafenNavigation supplied by the wrapped
 * provider.
 */
public final class NavigatorProvider2 implements ProviderFactory {
    private final Provider navigatorProvider;

    public NavigatorProvider2(Provider navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static NavigatorProvider2 create(Provider navigatorProvider) {
        return new NavigatorProvider2(navigatorProvider);
    }

    public static Navigator provideNavigator(IxsafenNavigation ixsafenNavigation) {
        // The result goes through checkNotNull, so a null navigator surfaces here.
        return (Navigator) ProvidesChecks.checkNotNull(NavigationProvider.INSTANCE.provideNavigator(ixsafenNavigation));
    }

    @Override
    public Navigator get() {
        // The wrapped provider must yield an IxsafenNavigation; any other type fails at this cast.
        return provideNavigator((IxsafenNavigation) this.navigatorProvider.get());
    }
}

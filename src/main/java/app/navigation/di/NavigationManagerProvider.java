/*
 * Static provider method that gets a NavigationManagerHolder from NavigationProvider.INSTANCE for
 * the given navigation object, passing the result through ProvidesChecks.checkNotNull before the
 * cast.
 */
package app.navigation.di;

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;

import inject.ProviderFactory;
import inject.ProvidesChecks;

public abstract class NavigationManagerProvider implements ProviderFactory {
    public static NavigationManagerHolder provideNavigationManagerHolder(IxsafenNavigation ixsafenNavigation) {
        return (NavigationManagerHolder) ProvidesChecks.checkNotNull(NavigationProvider.INSTANCE.provideNavigationManagerHolder(ixsafenNavigation));
    }
}

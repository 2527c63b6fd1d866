package app.navigation.di

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

/**
 * Navigation holder and navigator are both read from one IxsafenNavigation, so callers must pass
 * the same instance to share navigation state.
 */
object NavigationProvider {

    fun provideIxsafenNavigation(schedulersProvider: SchedulersProvider): IxsafenNavigation {
        return IxsafenNavigation(schedulersProvider)
    }

    fun provideNavigationManagerHolder(ixsafenNavigation: IxsafenNavigation): NavigationManagerHolder {
        return ixsafenNavigation.navigationManagerHolder
    }

    fun provideNavigator(ixsafenNavigation: IxsafenNavigation): Navigator {
        return ixsafenNavigation.navigator
    }
}

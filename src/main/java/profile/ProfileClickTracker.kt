package profile

import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.MainNavigationEvent
import com.calralia.mobilytics.event.navigation.MainNavigationEvent.Destination

/**
 * Written from its caller (the home view model): tracks a tap on one of the three main tabs, with
 * the tab's title as click text.
 */
class ProfileClickTracker(private val mobilytics: Mobilytics) {
    fun trackPrimaryClick(clickText: String?) = track(Destination.STORE, clickText)

    fun trackSecondaryClick(clickText: String?) = track(Destination.MY_ESIMS, clickText)

    fun trackTertiaryClick(clickText: String?) = track(Destination.PROFILE, clickText)

    private fun track(destination: Destination, clickText: String?) {
        mobilytics.track(MainNavigationEvent(MainNavigationEvent.Params(destination, clickText)))
    }
}

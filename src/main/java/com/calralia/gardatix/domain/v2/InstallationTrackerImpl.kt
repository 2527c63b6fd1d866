/*
 * Sends installation-screen analytics to three sinks: per-type tap events go through
 * analyticsManager, user properties through eventManager, and screen and instructions events
 * through mobilytics. Each overridden InstallationCache hook becomes one or two tracking calls
 * rather than a state change. saveOrder also reads the cached item through get() to build the
 * instructions event, so that event is sent only once a GardaTix is cached.
 */
package com.calralia.gardatix.domain.v2

import analytics.AnalyticsManager
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.presentation.v2.GardaTixState.InstallationType
import app.analytics4.toCoverage
import events.AnalyticsEvent2
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.ScreenName
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import com.calralia.mobilytics.event.esim.EsimViewInstallationInstructionsEvent

internal class InstallationTrackerImpl(
    private val eventManager: EventTracker,
    private val mobilytics: Mobilytics,
    private val analyticsManager: AnalyticsManager
) : InstallationCache() {
    /**
     * Maps each installation type to the lowercase label sent with the tap events. The when is
     * exhaustive, so a new enum value will not compile until it is given a label.
     */
    private fun installationTypeName(installationType: InstallationType) = when (installationType) {
        InstallationType.QR -> "qr"
        InstallationType.DIRECT -> "direct"
        InstallationType.MANUAL -> "manual"
    }

    /**
     * Each update hook sends a different tap event with the type label: updateStep sends
     * CheckNetworksTapped, updateProgress sends CheckApnsTapped and updateResult sends
     * CopyApnTapped.
     */
    override fun updateStep(installationType: InstallationType) {
        analyticsManager.track(AnalyticsEvent2.CheckNetworksTapped(installationTypeName(installationType)))
    }

    override fun updateProgress(installationType: InstallationType) {
        analyticsManager.track(AnalyticsEvent2.CheckApnsTapped(installationTypeName(installationType)))
    }

    override fun updateResult(installationType: InstallationType) {
        analyticsManager.track(AnalyticsEvent2.CopyApnTapped(installationTypeName(installationType)))
    }

    /**
     * Only sets the direct_install_tapped user property; no cached data is cleared here.
     */
    override fun clearSession() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.direct_install_tapped))
    }

    /**
     * esimId is taken from simId.simId. Building the event throws if toCoverage() returns null or
     * returns a name that LocationCoverage.valueOf does not recognise.
     */
    override fun saveOrder(simId: PackageRequest) {
        eventManager.setUserProperty(AnalyticsEvent(EventName.installation_screen_viewed))
        // Without a cached GardaTix the screen-viewed property is still set but the
        // instructions event is skipped.
        val gardaTix = get() as GardaTix? ?: return
        // Operator falls back to the first country's title when the title is null, and stays
        // null if there are no countries; a null iccid is sent as an empty string.
        mobilytics.track(
            EsimViewInstallationInstructionsEvent(
                EsimViewInstallationInstructionsEvent.Params(
                    esimId = simId.simId,
                    iccid = gardaTix.iccid.orEmpty(),
                    country = gardaTix.operator.title
                        ?: gardaTix.operator.country.firstOrNull()?.title,
                    locationCoverage = LocationCoverage.valueOf(gardaTix.operator.toCoverage()!!.name)
                )
            )
        )
    }

    /**
     * Only records the installation instructions screen view; nothing cached is cleared.
     */
    override fun clearAll() {
        mobilytics.trackScreen(ScreenName.INSTALLATION_INSTRUCTIONS)
    }
}

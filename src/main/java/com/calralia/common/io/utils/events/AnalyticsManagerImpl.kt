package com.calralia.common.io.utils.events

import events.AnalyticsEvent2
import analytics.AnalyticsManager
import timber.log.Timber
import app.analytics5.AnalyticsTracker

class AnalyticsManagerImpl :
    AnalyticsManager {

    /**
     * A provider that throws stops the remaining providers for this event; the error is only
     * logged.
     */
    override fun track(event: AnalyticsEvent2) {
        try {
            providers.forEach { it.logEvent(event) }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    override fun register(provider: AnalyticsTracker) {
        // Providers are deduplicated by provider kind rather than by set equality, so a second
        // instance of the same kind is ignored.
        if (!providers.any { it.provider == provider.provider })
            providers.add(provider)
    }

    companion object {
        /**
         * Shared across all instances, so registration from any instance reaches every tracker.
         */
        val providers: MutableSet<AnalyticsTracker> = mutableSetOf()
    }
}

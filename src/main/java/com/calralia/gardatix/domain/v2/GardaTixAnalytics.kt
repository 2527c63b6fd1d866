/*
 * Reports direct-install progress and programmatic APN insertion to the EventTracker. Each method
 * builds one fixed AnalyticsEvent and passes it to setUserProperty. Only the failure event carries
 * a parameter: a reason string built from the eUICC result codes.
 */
package com.calralia.gardatix.domain.v2

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker

class GardaTixAnalytics(
    private val eventManager: EventTracker,
) {
    fun trackWellaNixStarted() {
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.direct_install_started)
        )
    }

    fun trackWellaNixSuccess() {
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.direct_install_success)
        )
    }

    fun trackApnAdded() {
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.apn_added_programmatically)
        )
    }

    fun trackWellaNixFailed(
        resultCode: Int,
        detailedCode: Int?
    ) {
        // Example: resultCode 2 and detailedCode null give "resultCode: 2 detailedCode N/A", with
        // no colon after detailedCode.
        val fallbackValue = "resultCode: $resultCode detailedCode ${detailedCode ?: "N/A"}"
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.direct_install_failed,
                params = mapOf(
                    "reason" to fallbackValue
                )
            )
        )
    }
}

package zendesk.analyticskit.android

import zendesk.analyticskit.android.model.AnalyticsEvent

/**
 * Contract for handing analytics events to a processor; callers must be in a coroutine.
 */
interface AnalyticsKit {
    /**
     * Pass an [AnalyticsEvent] for processing.
     */
    suspend fun process(analyticsEvent: AnalyticsEvent)
}

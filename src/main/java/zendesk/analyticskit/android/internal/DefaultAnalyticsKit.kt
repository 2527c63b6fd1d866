/*
 * Implements the analytics interface by handing each event straight to the repository, which is
 * asked to process all its events when constructed.
 */
package zendesk.analyticskit.android.internal

import zendesk.analyticskit.android.AnalyticsKit
import zendesk.analyticskit.android.internal.data.AnalyticsRepository
import zendesk.analyticskit.android.model.AnalyticsEvent

internal class DefaultAnalyticsKit(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsKit {

    init {
        // Runs once per instance, during construction, so it always happens before any process
        // call can reach this object.
        analyticsRepository.processAllAnalyticsEvents()
    }

    override suspend fun process(analyticsEvent: AnalyticsEvent) {
        analyticsRepository.process(analyticsEvent)
    }
}

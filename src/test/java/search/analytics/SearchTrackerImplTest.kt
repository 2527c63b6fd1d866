package search.analytics

import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchTrackerImplTest {

    private val tracked = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    private val named = mutableListOf<AnalyticsEvent>()

    private val tracker = SearchTrackerImpl(
        Mobilytics(listOf(object : AnalyticsSink {
            override fun trackScreen(screenName: String?) = Unit
            override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params }
            override fun setUserProperty(name: String, value: String?) = Unit
            override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
        })),
        object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { named += event }
        },
    )

    @Test
    fun eachKindOfResultIsReportedWithItsLocationAndChannel() {
        tracker.trackCountryClick("fra", "search")
        tracker.trackRegionClick("eur", "recent")
        tracker.trackGlobalClick("glo", "search")

        assertEquals(listOf("country", "regional", "global"), tracked.map { it.second!!["esim_location"] })
        assertEquals(listOf("search", "search", "search"), tracked.map { it.first })
        assertEquals(
            listOf(
                AnalyticsEvent(EventName.country_searched, mapOf("keyword" to "fra", "channel" to "search")),
                AnalyticsEvent(EventName.region_searched, mapOf("keyword" to "eur", "channel" to "recent")),
                AnalyticsEvent(EventName.global_searched, mapOf("keyword" to "glo", "channel" to "search")),
            ),
            named,
        )
    }
}

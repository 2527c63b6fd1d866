/*
 * Sends three KYC analytics events through Mobilytics into a sink that records only trackEvent
 * calls. It checks the event names, that the started and completed events share one key set, and
 * how parameter values are rendered. Enum values come out lowercase with spaces in place of
 * underscores, and a true flag comes out as yes.
 */
package kyc2

import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier
import com.calralia.mobilytics.event.knowyourclient.KycProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.Serializable

class KycFlowEventTest {

    /**
     * Recorded in send order as pairs of event name and parameter map.
     */
    private val sent = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    private val mobilytics = Mobilytics(listOf(object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { sent += name to params }
        override fun setUserProperty(name: String, value: String?) {}
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
        override fun setUserId(userId: String?) {}
    }))

    @Test
    fun startedAndCompletedFlowsGoOutUnderOneTransactionWithLabels() {
        // Parameters are positional; only the transaction id, provider, kyc type and interaction
        // fields are asserted.
        mobilytics.track(KycStartedEvent(KycStartedEvent.Params("s-1", KycProvider.IXREREX, KycInteractionEvent.KycType.ONE_TIME,
            CoverageScope.COUNTRY, "FR", null, null, 1024, "7 days", 4.5)))
        // Most values here are null, yet the key check below passes, so null parameters are still
        // sent as keys rather than dropped.
        mobilytics.track(KycCompletedEvent(KycCompletedEvent.Params("s-1", null, KycInteractionEvent.KycType.REGULAR,
            null, null, null, null, 512, null, 0.0)))
        mobilytics.track(KycInteractionEvent(KycInteractionEvent.Params(KycInteractionEvent.KycInteraction.ESIM_DETAILS,
            null, null, null, isDestinationAddressRequired = true)))

        assertEquals(listOf("ekyc_flow_started", "ekyc_flow_completed", "kyc"), sent.map { it.first })
        // Destructuring takes the first three maps; !! fails if any event went out without a
        // parameter map.
        val (started, completed, interaction) = sent.map { it.second!! }
        assertEquals(started.keys, completed.keys)
        assertEquals("s-1", completed["transaction_id"])
        assertEquals("ixrerex", started["ekyc_provider"])
        // ONE_TIME is sent as one time: lowercase, with the underscore turned into a space.
        assertEquals("one time", started["kyc_type"])
        assertEquals("esim details", interaction["kyc_interaction"])
        // isDestinationAddressRequired = true is sent as the string yes.
        assertEquals("yes", interaction["destination_address"])
    }
}

package analytics2

import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.constants.evreRelDetailViewModel
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Package
import java.io.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import robolectric.idleWhile
import stubs.StubBackend
import stubs.client

// The product screen's KYC flow events (PackageEventTracker over the view model's submitKycRequest and
// trackKycTransaction): each reports the Mobilytics event with the provider mapped, and the older
// tracker's user property with the package and the raw provider; a package id that is no number finds
// no package and reports nothing.
@RunWith(RobolectricTestRunner::class)
class PackageEventTrackerTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    private val tracked = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params }
        override fun setUserProperty(name: String, value: String?) {}
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }
    private val shown = mutableListOf<AnalyticsEvent>()
    private val analytics = PackageEventTracker(Mobilytics(listOf(sink)), object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) {}
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) {}
        override fun setUserProperty(event: AnalyticsEvent) { shown += event }
    })

    @Test
    fun theKycFlowReportsItsStartAndEndForTheScreensPackage() {
        val viewModel = evreRelDetailViewModel(stub.client(), analytics = analytics)
        viewModel.loadPlanDetails("japan")
        idleWhile { viewModel.plans.value.isEmpty() }
        shown.clear()

        viewModel.submitKycRequest("sakura-3gb-15days", "ixrerex", "tx-1")
        assertEquals(emptyList<Any>(), tracked + shown)

        viewModel.submitKycRequest("200", "ixrerex", "tx-1")
        viewModel.trackKycTransaction("200", "IXREREX", "tx-1")
        assertEquals(
            listOf(
                listOf("ekyc_flow_started", "tx-1", "ixrerex", "regular"),
                listOf("ekyc_flow_completed", "tx-1", "ixrerex", "regular"),
            ),
            tracked.map { (name, p) -> listOf(name, p!!["transaction_id"], p["ekyc_provider"], p["kyc_type"]) },
        )
        assertEquals(
            listOf(
                listOf(EventName.EKYC_FLOW_STARTED, 200, "ixrerex", "tx-1"),
                listOf(EventName.EKYC_FLOW_COMPLETED, 200, "IXREREX", "tx-1"),
            ),
            shown.map { listOf(it.event, (it.params["package"] as Package).id, it.params["ekyc_provider"], it.params["transaction_id"]) },
        )
    }
}

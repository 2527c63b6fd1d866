package app.constants

import stubs.client
import robolectric.idleWhile
import analytics.Mobilytics
import analytics2.PackageEventTracker
import app.sdk.delegate.CalraliaApi
import android.os.Looper
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Package
import java.io.Serializable
import compatibility.DeviceCompatibilityChecker
import euicc.EuiccSupportChecker
import featureflags.FeatureFlagChecker
import freemium.FreemiumAvailability
import freemium.FreemiumPackageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// The product screen's view model: a country's plans from the stub backend, each operator's card
// with the free package in front, the country's regions as suggestions, and this device (not in
// the compatible list, checked through the API) marked incompatible; its analytics report the country
// visited, a tapped plan and the KYC flow.
@RunWith(RobolectricTestRunner::class)
class EvreRelDetailViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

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

    private fun viewModel(freemium: Boolean) = evreRelDetailViewModel(api, freemium, analytics)

    @Test
    fun aCountrysPlansLoadWithTheFreePackageAndItsRegions() {
        val viewModel = viewModel(freemium = true)
        viewModel.loadPlanDetails("france")
        idleWhile { shown.isEmpty() }

        val plans = viewModel.plans.value
        assertTrue(plans.isNotEmpty())
        assertTrue(plans.all { it.productDetail.countryName == "France" && !it.productDetail.isEsimCompatible && !it.isLoading })
        assertEquals(listOf("Europe"), plans.first().suggestedPackage.map { it.title })
        val ids = plans.flatMap { p -> p.productPlan.let { it.dataPlans + it.dvtPlans + it.unlimitedDataPlans + it.unlimitedDVTPlans } }.map { it.id }
        assertTrue(900 in ids)
        // The product screen's analytics (PackageEventTracker): the country visited, then a tapped plan as the selected item.
        assertEquals(EventName.country_visited to "France", shown.single().let { it.event to it.params["name"] })
        viewModel.trackPlanTap(101)
        assertEquals("select_item" to "101", tracked.single().let { (name, params) -> name to ((params!!["items"] as List<*>).single() as Map<*, *>)["item_id"] })
    }

    @Test
    fun aPlanBoughtGoesToTheCartAsTheMobilyticsEvent() {
        val viewModel = viewModel(freemium = false)
        viewModel.loadPlanDetails("france")
        idleWhile { shown.isEmpty() }

        // Buy now: the add-to-cart event of com.calralia.mobilytics, in its keys, with the package as its one item.
        viewModel.updateOrderMode(101)
        val (name, params) = tracked.single()
        assertEquals("add_to_cart", name)
        assertEquals(listOf("country", "0", "101"), listOf(params!!["esim_location"], params["is_async"].toString(), ((params["items"] as List<*>).single() as Map<*, *>)["item_id"]))
    }

    // The KYC flow's events: the started/completed events with the provider mapped, the older tracker's user
    // properties with the package and the raw provider; a package id that is no number finds no package and reports nothing.
    @Test
    fun theKycFlowReportsItsStartAndEndForTheScreensPackage() {
        val viewModel = evreRelDetailViewModel(api, analytics = analytics)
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

/** The product screen's view model over the stub backend, as the graph builds it (also used by the screen tests). */
internal fun evreRelDetailViewModel(
    api: CalraliaApi,
    freemium: Boolean = false,
    analytics: PackageEventTracker = PackageEventTracker(Mobilytics(emptyList()), object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) {}
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) {}
        override fun setUserProperty(event: AnalyticsEvent) {}
    }),
) = EvreRelDetailViewModel(
    object : BannedUserChecker { override suspend fun invoke() = false },
    FreemiumPackageRepository(api, object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = freemium }),
    DeviceCompatibilityChecker(EuiccSupportChecker(RuntimeEnvironment.getApplication()), object : RemoteConfigUseCase {
        override fun getStringValue(key: RemoteConfigKey) = "api"
        override fun getLongValue(key: RemoteConfigKey) = 0L
    }, api),
    FeatureFlagChecker { false },
    object : IsUserLoggedInUseCase { override suspend fun invoke() = false },
    api,
    analytics,
)

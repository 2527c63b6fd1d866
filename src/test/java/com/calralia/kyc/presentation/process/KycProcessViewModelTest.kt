/*
 * Tests KycProcessViewModel against fakes that record everything it sends out. A reflective proxy
 * stands in for CalraliaApi: it logs each call's method name and arguments and answers from a
 * per-test map keyed by method name. The analytics sink and the event tracker each append what
 * they receive to a list. `startKyc` is expected to call `startKycSession` and then `getPackage`,
 * publish the session and log the start. `finishKyc` must then read the status with that session's
 * transaction id. The main looper is idled after each call, so queued work finishes before the
 * assertions read LiveData or the recorded lists.
 */
package com.calralia.kyc.presentation.process

import android.os.Looper
import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calvania.calralia.shared.model.Event
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.KycTransaction
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.TransactionRequest
import com.calralia.sdk.model.VerificationStatus
import errors.errorMessage
import java.io.Serializable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.NetworkError

@RunWith(RobolectricTestRunner::class)
class KycProcessViewModelTest {

    /**
     * Each entry pairs a method name with its arguments minus the last one. For example, the first
     * test's start is recorded as `[PackageIdRequest("5"), null, DestinationRequest("FR")]`.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val tracked = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    private val properties = mutableListOf<AnalyticsEvent>()

    /** The backend seen by the view model: each call is recorded and answered from [answers]. */
    private fun api(answers: Map<String, Any>): CalraliaApi =
        Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, m, args ->
            calls += m.name to args.dropLast(1)
            // `getValue` throws for a method name missing from the map, so calling an endpoint the
            // test did not list fails the test instead of returning null.
            answers.getValue(m.name)
        } as CalraliaApi

    /**
     * Only `trackEvent` is recorded; screens and user properties sent through Mobilytics are
     * dropped.
     */
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) = Unit
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params }
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
    }

    /**
     * Only `setUserProperty` is kept, so `properties` holds one AnalyticsEvent per such call.
     */
    private val eventTracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) { properties += event }
    }

    /**
     * Mobilytics gets this single sink, so every event it tracks lands in `tracked`.
     */
    private fun viewModel(answers: Map<String, Any>) = KycProcessViewModel(api(answers), Mobilytics(listOf(sink)), eventTracker)

    /**
     * Runs the tasks queued on the paused main looper; without it the LiveData values and recorded
     * lists would still be empty when asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Event<*>.content() = peekContent()

    /**
     * `isKycOneTime = true` is the field the first test expects to be reported as the "one time"
     * kyc type.
     */
    private val oneTimeOperator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 1,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, regionSlug = null, groupBy = "", isKycOneTime = true,
    )

    /**
     * The `amount` 1024 and price "9.50" are what the start event reports as `esim_data_mb` 1024
     * and `value` 9.5.
     */
    private val pack = Package(
        id = 5, slug = null, type = "sim", price = Price("9.50", 0, "9.50", Currency.Regular("USD", "$")),
        amount = 1024, day = 7, validity = "7 days", unlimited = false, isUnlimitedText = null,
        isUnlimitedVoice = null, trafficPolicy = null, activation = null, order = null, isActive = null,
        isExpired = null, remaining = null, expiredAt = null, title = "Pack", data = "1 GB", note = null,
        shortInfo = null, operator = oneTimeOperator, canActivate = null, isPopular = false,
        zentaLixId = null, status = null, isStock = true, callingCredit = null, fairUsagePolicy = null,
        voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    @Test
    fun startOpensTheSessionAndLogsItsStartThenFinishReadsThatSessionsStatus() {
        // The provider IXSAFEN is expected to appear in lower case, "ixsafen", under
        // `ekyc_provider`.
        val transaction = KycTransaction(KycProvider.IXSAFEN, "tx-1", "token-1")
        val approved = IdentityAuthenticationStatus.createUnknownKyc().copy(status = VerificationStatus.APPROVED)
        val viewModel = viewModel(mapOf(
            "startKycSession" to FetchState.Content(transaction),
            "getPackage" to FetchState.Content(pack),
            "getKycSessionStatus" to FetchState.Content(approved),
        ))

        viewModel.startKyc(packageId = "5", orderId = null, destination = "FR")
        idle()

        assertEquals(listOf(PackageIdRequest("5"), null, DestinationRequest("FR")), calls[0].second)
        // The second call fetches the package by the same id, and the analytics fields come from
        // its answer.
        assertEquals(listOf(PackageIdRequest("5")), calls[1].second)
        assertEquals(transaction, viewModel.sessionResult.value!!.content())
        // `single()` also checks that starting sends exactly one tracked event.
        val (started, params) = tracked.single()
        assertEquals("ekyc_flow_started", started)
        assertEquals("tx-1", params!!["transaction_id"])
        assertEquals("ixsafen", params["ekyc_provider"])
        // The package's operator verifies once per package.
        assertEquals("one time", params["kyc_type"])
        assertEquals(1024, params["esim_data_mb"])
        // The price string "9.50" arrives as the Double 9.5.
        assertEquals(9.5, params["value"])

        viewModel.finishKyc()
        idle()

        // The transaction id "tx-1" comes from the session stored at start; `finishKyc` takes no
        // arguments.
        assertEquals("getKycSessionStatus" to listOf(TransactionRequest("tx-1")), calls[2])
        assertEquals(VerificationStatus.APPROVED, viewModel.status.value!!.content())
        // An APPROVED status must also emit `success`.
        assertEquals(Unit, viewModel.success.value!!.content())
        assertEquals("ekyc_flow_completed", tracked[1].first)
        // Each phase sets one user property: start, then completion.
        assertEquals(listOf(EventName.EKYC_FLOW_STARTED, EventName.EKYC_FLOW_COMPLETED), properties.map { it.event })
        assertEquals("tx-1", properties[1].params["transaction_id"])
    }

    @Test
    fun aRefusedStartShowsTheErrorAndLeavesNoSessionToFinish() {
        val viewModel = viewModel(mapOf("startKycSession" to FetchState.Error(NetworkError)))

        // This start passes an order id with no package or destination; the refused answer is a
        // FetchState.Error.
        viewModel.startKyc(packageId = null, orderId = 12, destination = null)
        idle()

        assertEquals(errorMessage(NetworkError), viewModel.error.value!!.content())
        assertEquals(Unit, viewModel.failure.value!!.content())
        // On failure no session is published, which is why the later `finishKyc` has nothing to
        // read.
        assertNull(viewModel.sessionResult.value)

        viewModel.finishKyc()
        idle()

        // Without a session nothing is asked and no analytics event is sent; only the user
        // property is set, without a transaction id.
        assertEquals(listOf("startKycSession"), calls.map { it.first })
        assertEquals(emptyList<Any>(), tracked)
        assertEquals(EventName.EKYC_FLOW_COMPLETED, properties.single().event)
        assertNull(properties.single().params["transaction_id"])
    }
}

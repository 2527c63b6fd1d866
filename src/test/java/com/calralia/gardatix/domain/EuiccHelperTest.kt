/*
 * Drives EuiccHelper with real ordered broadcasts under Robolectric and records what it reports:
 * listener callbacks land in seen in arrival order, and Tracker calls land in recorded. The
 * receiver is registered for two actions so the test can show that a broadcast with the other
 * action reaches it but reports nothing. Each delivery idles the main looper afterwards, because
 * Robolectric queues the broadcast and runs receivers only when that looper runs. Support is
 * checked separately by toggling the shadow EuiccManager.
 */
package com.calralia.gardatix.domain

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.telephony.euicc.EuiccManager
import androidx.test.core.app.ApplicationProvider
import app.order2.ErrorDetails
import app.util.Tracker
import euicc.EuiccSupportChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.InputType

// The graph's copy of the direct installation's eUICC helper: the download result comes back as an
// ordered broadcast, which Robolectric delivers.
@RunWith(RobolectricTestRunner::class)
class EuiccHelperTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val recorded = mutableListOf<Pair<String, String>>()
    private val helper = EuiccHelper(EuiccSupportChecker(context), object : Tracker {
        override fun init() {}
        override fun record(name: String, value: String) { recorded += name to value }
        override fun setLevel(level: Int) {}
    })
    /**
     * Holds the string "resolve" or "timeout" for those callbacks, and the ErrorDetails or
     * Exception object otherwise, so the tests read it by position and cast.
     */
    private val seen = mutableListOf<Any>()

    init {
        helper.listener = object : InputType {
            override fun onIntent(intent: Intent) { seen += "resolve" }
            override fun onResult(errorDetails: ErrorDetails) { seen += errorDetails }
            override fun onError(exception: Exception) { seen += exception }
            override fun onTimeout() { seen += "timeout" }
        }
        // The listener is set before either registration, so any broadcast the receiver handles
        // already has somewhere to report.
        context.registerReceiver(helper.receiver, IntentFilter("download_subscription"), Context.RECEIVER_NOT_EXPORTED)
        context.registerReceiver(helper.receiver, IntentFilter("other"), Context.RECEIVER_NOT_EXPORTED)
    }

    private fun deliver(action: String, resultCode: Int, detailedCode: Int) {
        val intent = Intent(action).putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, detailedCode)
        // resultCode becomes the ordered broadcast's initial result code, which the receiver reads
        // as the download result; the detailed code travels as an extra.
        context.sendOrderedBroadcast(intent, null, null, null, resultCode, null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aResolvableErrorAsksForResolutionThenReportsItsCodesAndOtherActionsAreIgnored() {
        // An action other than download_subscription leaves seen empty, although the same receiver
        // got it.
        deliver("other", resultCode = 1, detailedCode = 5)
        assertTrue(seen.isEmpty())

        deliver("download_subscription", resultCode = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR, detailedCode = 10011)

        // A resolvable error gives two callbacks in order: first the resolution request through
        // onIntent, then the ErrorDetails through onResult, so the details sit at index 1.
        val details = seen[1] as ErrorDetails
        assertEquals("resolve", seen[0])
        assertEquals(10011 to EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR, details.detailedCode to details.resultCode)
        // Exactly one breadcrumb is written, named "direct_install", whose value is the details'
        // own toString.
        assertEquals(listOf("direct_install" to details.toString()), recorded)
    }

    @Test
    fun theSmdxSubjectAndReasonCodesAreReportedAsTheSystemSendsThem() {
        // The subject and reason codes go in as strings and come back unchanged in ErrorDetails;
        // with a plain error there is no resolution request, so seen holds only the details.
        val intent = Intent("download_subscription")
            .putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE, "8.1.1")
            .putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE, "3.8")
        context.sendOrderedBroadcast(intent, null, null, null, EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        val details = seen.single() as ErrorDetails
        assertEquals("8.1.1" to "3.8", details.smdxSubjectCode to details.smdxReasonCode)
    }

    @Test
    fun supportFollowsTheDeviceEuicc() {
        val euicc = shadowOf(context.getSystemService(EuiccManager::class.java))
        // The answer follows the shadow's enabled flag on each call, so it is not fixed when the
        // helper is built.
        euicc.setIsEnabled(true)
        assertTrue(helper.isEuiccSupported())
        euicc.setIsEnabled(false)
        assertFalse(helper.isEuiccSupported())
    }
}

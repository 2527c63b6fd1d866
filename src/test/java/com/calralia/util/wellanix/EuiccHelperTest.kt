/*
 * Checks that the helper's broadcast receiver turns a download-result broadcast into calls on its
 * callback and into breadcrumbs, and that its eSIM check follows the device's eUICC switch. Each
 * test instance sets a recording callback and registers the helper's receiver for the download
 * action. `deliver` then sends an ordered broadcast and idles the main looper, so the receiver has
 * run before the assertions read what it recorded.
 */
package com.calralia.util.wellanix

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.telephony.euicc.EuiccManager
import androidx.test.core.app.ApplicationProvider
import euicc.EuiccSupportChecker
import helpers.SentryWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The download result comes back as an ordered broadcast from the device's eUICC, which Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class EuiccHelperTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every breadcrumb the helper adds, as category/message pairs in order, so a test can compare
     * the whole list.
     */
    private val breadcrumbs = mutableListOf<Pair<String, String>>()
    private val helper = EuiccHelper(EuiccSupportChecker(context), object : SentryWrapper {
        override fun addBreadcrumb(category: String, message: String) {
            breadcrumbs += category to message
        }
    })
    /**
     * Callback calls in arrival order. Responses and exceptions go in as themselves; timeout and
     * resolution go in as marker strings, so one list shows both kinds and their order.
     */
    private val seen = mutableListOf<Any>()

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh callback, fresh lists
     * and its own registration. The receiver is not exported and only takes the download action.
     */
    init {
        helper.euiccCallback = object : EuiccCallback {
            override fun onEuiccResponseReceived(euiccResponse: EuiccResponse) { seen += euiccResponse }
            override fun onException(exception: Exception) { seen += exception }
            override fun onTimeout() { seen += "timeout" }
            override fun startResolutionActivity(intent: Intent) { seen += "resolve" }
        }
        context.registerReceiver(helper.euiccReceiver, IntentFilter(EuiccHelper.ACTION_DOWNLOAD_SUBSCRIPTION), Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The result code goes in as the ordered broadcast's initial result code, and the detailed
     * code as an extra. Idling the main looper delivers the broadcast before this returns.
     */
    private fun deliver(action: String, resultCode: Int, detailedCode: Int) {
        val intent = Intent(action).putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, detailedCode)
        context.sendOrderedBroadcast(intent, null, null, null, resultCode, null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDownloadResultReachesTheCallbackWithItsCodes() {
        // A zero result and zero detailed code give exactly one response and one "direct_install"
        // breadcrumb whose message is that response's text.
        deliver(EuiccHelper.ACTION_DOWNLOAD_SUBSCRIPTION, resultCode = 0, detailedCode = 0)

        val response = seen.single() as EuiccResponse
        assertEquals(0, response.resultCode)
        assertEquals(0, response.detailedCode)
        assertEquals(listOf("direct_install" to response.toString()), breadcrumbs)
    }

    @Test
    fun aResolvableErrorAsksForResolutionAndIsStillReported() {
        // The resolution request comes first and the response second. The expected response takes
        // the detailed code before the result code, with the SM-DX codes null.
        deliver(EuiccHelper.ACTION_DOWNLOAD_SUBSCRIPTION, resultCode = 1, detailedCode = 10011)

        assertEquals("resolve", seen[0])
        assertEquals(EuiccResponse(10011, 1, null, null, 0, 0), seen[1])
    }

    @Test
    fun theSmdxSubjectAndReasonCodesReachTheCallbackAsTheSystemSendsThem() {
        // No detailed-code extra is set here; the two SM-DX strings must arrive unchanged.
        val intent = Intent(EuiccHelper.ACTION_DOWNLOAD_SUBSCRIPTION)
            .putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE, "8.1.1")
            .putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE, "3.8")
        context.sendOrderedBroadcast(intent, null, null, null, EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        val response = seen.single() as EuiccResponse
        assertEquals("8.1.1" to "3.8", response.smdxSubjectCode to response.smdxReasonCode)
    }

    @Test
    fun eSimSupportFollowsTheDeviceEuicc() {
        // The check is called after each switch of the shadow manager, so a cached first answer
        // would fail the second assertion.
        val euicc = shadowOf(context.getSystemService(EuiccManager::class.java))
        euicc.setIsEnabled(true)
        assertTrue(helper.checkIsEsimEnabled())
        euicc.setIsEnabled(false)
        assertFalse(helper.checkIsEsimEnabled())
    }
}

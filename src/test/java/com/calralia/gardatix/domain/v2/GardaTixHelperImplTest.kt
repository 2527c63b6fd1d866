/*
 * Exercises GardaTixHelperImpl with real platform services under Robolectric, plus fakes that
 * record: Tracker calls go into records and GardaTixAnalytics events into events. A download
 * result sent as an ordered broadcast to the helper's receiver becomes the value read from
 * observeEvents, and an error result also leaves a "direct_install" breadcrumb. The APN test turns
 * carrier privileges on through the shadow TelephonyManager, showing that sendEvent does nothing
 * without them and records a failure with them.
 */
package com.calralia.gardatix.domain.v2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import androidx.test.core.app.ApplicationProvider
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.util.Tracker
import app.util.VersionChecker
import com.calralia.mobilytics.UserProperty
import euicc.EuiccSupportChecker
import euicc.status.EsimState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GardaTixHelperImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val records = mutableListOf<Pair<String, String>>()
    private val events = mutableListOf<AnalyticsEvent>()
    private val helper = GardaTixHelperImpl(
        context,
        EuiccSupportChecker(context),
        object : Tracker {
            override fun init() = Unit
            override fun record(name: String, value: String) { records += name to value }
            override fun setLevel(level: Int) = Unit
        },
        object : VersionChecker {
            // Reports the Robolectric runtime's own SDK level, so version-dependent branches
            // follow the API the test runs on.
            override fun getSdkInt() = Build.VERSION.SDK_INT
            override fun isAtLeast(i: Int) = Build.VERSION.SDK_INT >= i
        },
        GardaTixAnalytics(object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { events += event }
        }),
    )

    /**
     * code becomes the broadcast's initial result code, and extras fills in the intent. setPackage
     * limits delivery to this app, and idling the main looper runs the receiver before the
     * function returns.
     */
    private fun deliverDownloadResult(code: Int, extras: Intent.() -> Unit = {}) {
        context.sendOrderedBroadcast(
            Intent("download_subscription").setPackage(context.packageName).apply(extras),
            null, null, null, code, null, null,
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads one value from observeEvents: Idle before any delivery and the mapped state after one,
     * as the test shows; the cast fails the test if anything else arrives.
     */
    private fun state() = runBlocking { helper.observeEvents().first() as EsimState }

    @Test
    fun theDownloadResultBroadcastBecomesTheInstallationStateAndABreadcrumb() {
        // Only this test registers the receiver; the APN test sends nothing through it.
        context.registerReceiver(helper.receiver, IntentFilter("download_subscription"), Context.RECEIVER_NOT_EXPORTED)
        assertEquals(EsimState.Idle, state())

        deliverDownloadResult(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR) {
            putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_ERROR_CODE, 10005)
            putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 7)
        }
        // Worked case: result ERROR with error code 10005 and detailed code 7 becomes
        // Timeout(ERROR, 7, 10005), the same mapping InstallationStateMapperTest checks.
        assertEquals(EsimState.ErrorState.Timeout(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR, 7, 10005), state())
        assertEquals("direct_install", records.single().first)

        // A later OK result replaces the error state with Success.
        deliverDownloadResult(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK)
        assertEquals(EsimState.Success, state())
    }

    @Test
    fun anApnIsWrittenOnlyWithCarrierPrivilegesAndAFailureIsRecorded() {
        // Without carrier privileges, nothing is written and no breadcrumb is recorded.
        helper.sendEvent("internet", "Op")
        assertTrue(records.isEmpty())

        shadowOf(context.getSystemService(TelephonyManager::class.java)).setHasCarrierPrivileges(true)
        helper.sendEvent("internet", "Op")
        // With privileges the write is attempted, and its failure leaves one "apn_install" record
        // naming the operator "Op"; no analytics event is sent.
        assertEquals(listOf("apn_install" to "apn_install_failed: Op"), records)
        assertTrue(events.isEmpty())
    }
}

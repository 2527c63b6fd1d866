package com.calralia.kyc.presentation.process

import stubs.client
import analytics.Mobilytics
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.fetch.flow.FetchState
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.util.FeatureFlag
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Register
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.result.IxrerexResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import stubs.StubBackend

// The KYC process dialog: it opens an identity check for the package on the stub backend and starts
// the vendor's scan with that check's token; what the scan answers ends the dialog. Where the operator
// needs the destination, the dialog asks for the address first and sends it with the new check.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class KycProcessDialogTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val outcome = mutableListOf<String>()
    private lateinit var model: KycProcessViewModel

    @Before
    fun host() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) = Unit
        }
        FragmentHost.injectors = listOf(KycProcessDialogInjector::class.java)
        FragmentHost.viewModels = mapOf(KycProcessViewModel::class.java to { KycProcessViewModel(api, Mobilytics(emptyList()), tracker).also { model = it } })
    }

    @After
    fun stop() {
        FeatureFlag.INSTANCE.isEnabled = false
        stub.close()
    }

    private fun show(destinationRequired: Boolean = false): FragmentHost {
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        KycProcessDialog.newInstance(packageId = "101", isDestinationRequired = destinationRequired,
            onKycFailure = { outcome += "failure" }, onKycSucceed = { outcome += "success" })
            .show(activity.supportFragmentManager, "kyc")
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Shows the dialog for package 101 and waits until it starts the vendor's scan; answers the scan's intent. */
    private fun startScan(activity: FragmentHost = show()): Pair<FragmentHost, Intent> {
        val until = System.currentTimeMillis() + 10_000
        var scan: Intent? = null
        while (scan == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
            scan = shadowOf(activity).nextStartedActivityForResult?.intent
        }
        return activity to scan!!
    }

    private fun FragmentHost.awaitDismissed() {
        val until = System.currentTimeMillis() + 10_000
        while (supportFragmentManager.findFragmentByTag("kyc") != null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    @Test
    fun aScanTheBackendApprovesEndsTheDialogInSuccess() {
        val (activity, scan) = startScan()
        val check = model.sessionResult.value!!.peekContent()
        assertEquals(IxrerexActivity::class.java.name, scan.component!!.className)
        assertEquals(check.token, scan.getStringExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"))

        // The vendor's servers are not rebuilt: the test approves the check and hands back the scan's success.
        stub.completeIdentityCheck(check.transactionId!!, approved = true)
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
            Intent().putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT", IxrerexResult(true, null)))
        activity.awaitDismissed()

        assertEquals(listOf("success"), outcome)
        assertNull(activity.supportFragmentManager.findFragmentByTag("kyc"))
    }

    @Test
    fun anUnfinishedScanClosesTheDialogWithoutAVerdict() {
        val (activity, scan) = startScan()

        // The vendor's scan (its stand-in) ends without verifying anyone.
        val vendor = Robolectric.buildActivity(IxrerexActivity::class.java, scan).setup().get()
        assertFalse((shadowOf(vendor).resultIntent.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT") as IxrerexResult).isSuccess)
        shadowOf(activity).receiveResult(scan, shadowOf(vendor).resultCode, shadowOf(vendor).resultIntent)
        activity.awaitDismissed()

        assertNull(activity.supportFragmentManager.findFragmentByTag("kyc"))
        assertEquals(emptyList<String>(), outcome)
    }

    @Test
    fun aRequiredDestinationIsAskedAndGoesWithTheNewCheckBeforeTheScan() {
        val activity = show(destinationRequired = true)
        // Nothing is asked of the backend until the user gives the address.
        assertEquals(emptyList<Any>(), (runBlocking { api.fetchEsims() } as FetchState.Content).value)

        val picker = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(picker).view as EditText).setText("1 Rue de Rivoli, Paris")
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val (_, scan) = startScan(activity)

        val check = model.sessionResult.value!!.peekContent()
        assertEquals(listOf("1 Rue de Rivoli, Paris"), stub.destinationsOf(check.transactionId!!))
        assertEquals(check.token, scan.getStringExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"))
    }

    @Test
    fun cancellingTheDestinationClosesTheDialogWithoutACheck() {
        val activity = show(destinationRequired = true)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        activity.awaitDismissed()

        assertNull(activity.supportFragmentManager.findFragmentByTag("kyc"))
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(emptyList<Any>(), (runBlocking { api.fetchEsims() } as FetchState.Content).value)
        assertEquals(emptyList<String>(), outcome)
    }
}

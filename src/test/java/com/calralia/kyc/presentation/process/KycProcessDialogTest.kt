package com.calralia.kyc.presentation.process

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.resources.ColorIds
import app.fetch.flow.FetchState
import app.sdk.delegate.SdkApi
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.sdk.model.VerificationStatus
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.result.IxrerexResult
import kotlinx.coroutines.runBlocking
import app.util.FeatureFlag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.signIn

// The KYC process dialog over the app graph, shown in home as the eSIM list shows it for package 101 (the identity
// screen's test follows an approved scan): a scan that ends unfinished closes it without a verdict; where the operator
// needs the destination, the dialog asks for the address first and sends it with the new check, and cancelling that
// closes it without a check.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class KycProcessDialogTest {

    @get:Rule
    val app = StubApp()

    // The KYC process raises the app-wide flag that a KYC result came in.
    @After
    fun resetFlag() {
        FeatureFlag.INSTANCE.isEnabled = false
    }

    private lateinit var sdk: SdkApi
    private lateinit var home: HomeActivity
    private val outcome = mutableListOf<String>()

    private fun checks() = runBlocking { (sdk.fetchEsims() as FetchState.Content).value }

    private fun show(destinationRequired: Boolean = false, packageId: String = "101"): KycProcessDialog {
        app.signIn()
        sdk = appSdk
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return KycProcessDialog.newInstance(packageId = packageId, isDestinationRequired = destinationRequired,
            onKycFailure = { outcome += "failure" }, onKycSucceed = { outcome += "success" })
            .also { it.show(home.supportFragmentManager, "kyc") }
    }

    /** The destination picker once it shows (its view the address field), not any other alert home may raise. */
    private fun picker(): AlertDialog = awaitValue { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).view is EditText } }

    private fun scan(): Intent = awaitValue { shadowOf(home).nextStartedActivityForResult?.intent }

    @Test
    fun anUnfinishedScanClosesTheDialogWithoutAVerdict() {
        val dialog = show()
        val scan = scan()

        // The vendor's scan (its stand-in) ends without verifying anyone.
        val vendor = Robolectric.buildActivity(IxrerexActivity::class.java, scan).setup().get()
        assertFalse((shadowOf(vendor).resultIntent.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT") as IxrerexResult).isSuccess)
        shadowOf(home).receiveResult(scan, shadowOf(vendor).resultCode, shadowOf(vendor).resultIntent)
        idleWhile { dialog.isAdded }

        assertFalse(dialog.isAdded)
        assertEquals(emptyList<String>(), outcome)
    }

    // The check's status, once the scan is approved, is told in the success alert (its colour), not the error one.
    @Test
    fun anApprovedScanTellsTheStatusInTheSuccessAlert() {
        val dialog = show()
        val scan = scan()
        val check = ViewModelProvider(dialog)[KycProcessViewModel::class.java].sessionResult.value!!.peekContent()
        app.stub.completeIdentityCheck(check.transactionId!!, approved = true)
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
            Intent().putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT", IxrerexResult(true, null)))

        val decor = home.window.decorView as ViewGroup
        val alert = awaitValue { (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "APPROVED" } }
        assertEquals(ContextCompat.getColor(home, ColorIds.alertSuccess), (alert.background as ColorDrawable).color)
        assertEquals(listOf("success"), outcome)
    }

    // As on a rotation: the recreated dialog starts its new check for the same package, not as the account's own check.
    @Test
    fun aRecreatedDialogStartsItsCheckForThePackage() {
        app.signIn()
        sdk = appSdk
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        KycProcessDialog.newInstance(packageId = "101", isDestinationRequired = false, onKycFailure = {}, onKycSucceed = {})
            .show(home.supportFragmentManager, "kyc")
        scan()

        controller.recreate()
        home = controller.get()
        scan()
        assertEquals(listOf(VerificationStatus.NOT_VERIFIED, VerificationStatus.PENDING, VerificationStatus.PENDING),
            checks().map { it.status })
    }

    @Test
    fun aRequiredDestinationIsAskedAndGoesWithTheNewCheckBeforeTheScan() {
        val dialog = show(destinationRequired = true)
        // Nothing is asked of the backend until the user gives the address.
        val picker = picker()
        assertEquals(listOf(VerificationStatus.NOT_VERIFIED), checks().map { it.status })

        (shadowOf(picker).view as EditText).setText("1 Rue de Rivoli, Paris")
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val scan = scan()

        val check = ViewModelProvider(dialog)[KycProcessViewModel::class.java].sessionResult.value!!.peekContent()
        assertEquals(listOf("1 Rue de Rivoli, Paris"), app.stub.destinationsOf(check.transactionId!!))
        assertEquals(check.token, scan.getStringExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"))
    }

    @Test
    fun cancellingTheDestinationClosesTheDialogWithoutACheck() {
        val dialog = show(destinationRequired = true)
        picker().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleWhile { dialog.isAdded }

        assertFalse(dialog.isAdded)
        assertNull(shadowOf(home).nextStartedActivityForResult)
        assertEquals(listOf(VerificationStatus.NOT_VERIFIED), checks().map { it.status })
        assertEquals(emptyList<String>(), outcome)
    }
}

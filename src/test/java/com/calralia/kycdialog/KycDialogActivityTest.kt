package com.calralia.kycdialog

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import app.cache.RefreshPolicy
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.ekycRejectedTitle
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragment
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.VerificationStatus
import com.calralia.util.firebase.FirebaseMessagingService
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.signIn

// A package's identity check rejected at the stub backend comes back as the backend's KYC push: with the program's
// home in front and the user signed in, the manifest's push service (injected by the app graph) opens the KYC
// dialog, and its check action follows the push's link to that package's identity result: home, so opened, shows the
// package's check on the KYC detail (its store tab fetches the check and opens the detail for the package it names).
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class KycDialogActivityTest {

    @get:Rule
    val app = StubApp()

    // ProcessLifecycleOwner, which the app asks whether it is in front, is one per process; App Startup attaches it once
    // per JVM, to the first test's application, so it kept the state that application's activities left. Here it
    // starts as a new process's and follows this test's application.
    private fun inANewProcess() {
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        ProcessLifecycleOwner::class.java.getMethod("attach\$lifecycle_process_release", Context::class.java)
            .invoke(owner, RuntimeEnvironment.getApplication())
    }

    @Test
    fun aRejectedIdentityPushOpensTheDialogWhoseCheckActionOpensThePackagesResult() {
        app.signIn()
        // Past the first launch (the tutorial's end marks it), so the push's link opens home rather than the splash.
        RuntimeEnvironment.getApplication().getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(ImplPreferenceStorage.KEY_FIRST, false).commit()
        val check = runBlocking { appSdk.startKycSession(PackageIdRequest("200"), null, null) } as FetchState.Content
        app.stub.completeIdentityCheck(check.value.transactionId!!, approved = false)
        val status = runBlocking { appSdk.getKycResultByPackage(PackageIdRequest("200"), RefreshPolicy.Force.INSTANCE) } as FetchState.Content
        // The app is in front (as its process sees it: see inANewProcess).
        inANewProcess()
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup()
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("app")
                .addData("ekyc_status", (status.value.status == VerificationStatus.APPROVED).toString())
                .addData("url", "calralia://identityAuthResult?package_id=200&is_one_time_kyc=true")
                .build(),
        )

        val opened = shadowOf(service).nextStartedActivity
        assertEquals(KycDialogActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(KycDialogActivity::class.java, opened).setup().get()
        val dialog = awaitValue { (activity.supportFragmentManager.fragments.singleOrNull() as? CalraliaDialog)?.takeIf { it.view != null } }
        val binding = DialogCalraliaBinding.bind(dialog.requireView())
        assertEquals(LocaleHolder.ekycRejectedTitle(), binding.tvDialogTitle.text.toString())

        binding.btRight.performClick()
        val next = awaitNextStarted(activity) ?: throw AssertionError("the check action opened nothing")
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals("200", next.getStringExtra("extra_package_id"))
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val detail = awaitValue { host.childFragmentManager.primaryNavigationFragment as? KycDetailFragment }
        assertEquals("200", detail.requireArguments().getString("packageId"))
    }

    // A KYC push without a link: the dialog's check action just closes it.
    @Test
    fun aPushWithoutALinkClosesTheDialogOnItsCheckAction() {
        app.signIn()
        inANewProcess()
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup()
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("app").addData("ekyc_status", "false").build())

        val activity = Robolectric.buildActivity(KycDialogActivity::class.java, shadowOf(service).nextStartedActivity).setup().get()
        val dialog = awaitValue { (activity.supportFragmentManager.fragments.singleOrNull() as? CalraliaDialog)?.takeIf { it.view != null } }
        DialogCalraliaBinding.bind(dialog.requireView()).btRight.performClick()
        assertTrue(activity.isFinishing)
    }
}

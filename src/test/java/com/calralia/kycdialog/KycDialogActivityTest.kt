package com.calralia.kycdialog

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.cache.RefreshPolicy
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.ekycRejectedTitle
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.HomeActivity
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VerificationStatus
import com.calralia.startup.di.StartupModule
import com.calralia.util.firebase.FirebaseMessagingService
import com.calralia.util.firebase.FirebaseMessagingServiceTest.PushGraphApp
import com.calralia.util.prefs.ImplPreferenceStorage
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend

// A package's identity check rejected at the stub backend comes back as the backend's KYC push: with the
// app in front and the user signed in, the push service opens the KYC dialog, and its check action
// follows the push's link to that package's identity result in home.
@RunWith(RobolectricTestRunner::class)
@Config(application = PushGraphApp::class)
class KycDialogActivityTest {

    private val stub = StubBackend.start()
    private val sdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = stub.close()

    @Test
    fun aRejectedIdentityPushOpensTheDialogWhoseCheckActionOpensThePackagesResult() {
        runBlocking { sdk.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val check = runBlocking { sdk.startKycSession(PackageIdRequest("5"), null, null) } as FetchState.Content
        stub.completeIdentityCheck(check.value.transactionId!!, approved = false)
        val status = runBlocking { sdk.getKycResultByPackage(PackageIdRequest("5"), RefreshPolicy.Force.INSTANCE) } as FetchState.Content
        PushGraphApp.storage = ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            StartupModule.providesIsUserLoggedInUseCase(DispatcherProvider { Dispatchers.Unconfined }, sdk),
        ).apply { firstTime = false }
        // The app is in front.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().lifecycle.addObserver(PushGraphApp.lifecycle)
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("app")
                .addData("ekyc_status", (status.value.status == VerificationStatus.APPROVED).toString())
                .addData("url", "calralia://identityAuthResult?package_id=5")
                .build(),
        )

        val opened = shadowOf(service).nextStartedActivity
        assertEquals(KycDialogActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(KycDialogActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as CalraliaDialog
        val binding = DialogCalraliaBinding.bind(dialog.requireView())
        assertEquals(LocaleHolder.ekycRejectedTitle(), binding.tvDialogTitle.text.toString())

        binding.btRight.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals("5", next.getStringExtra("extra_package_id"))
    }
}

package com.calralia.referral.presentation

import analytics.Mobilytics
import android.content.Context
import android.view.ViewGroup
import app.analytics9.AnalyticsTracker
import app.calralia.data.PackagesFetcher
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.util.AppVersionInfo
import com.calralia.referral.databinding.ActivityReferrerBinding
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import referral.ui.ReferralViewModel
import robolectric.NoEvents
import robolectric.awaitValue
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

// The refer-and-earn screen shows the signed-in account's referral code from the stub backend.
@RunWith(RobolectricTestRunner::class)
@Config(application = ReferralScreensApp::class)
class ReferrerActivityTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun theScreenShowsTheAccountsReferralCode() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val code = (runBlocking { api.getShareCode() } as FetchState.Content).value.code
        val preferences = ImplPreferenceStorage(
            RuntimeEnvironment.getApplication().getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        ReferralScreensApp.viewModels = mapOf(
            HomeViewModel::class.java to {
                HomeViewModel(
                    api, Mobilytics(emptyList()), { false }, { "en" }, preferences, NoEvents, { "device" },
                    object : AnalyticsTracker { override fun setUserId(userId: String) {} },
                    object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
                )
            },
            ReferralViewModel::class.java to { ReferralViewModel(Mobilytics(emptyList()), NoEvents, api, PackagesFetcher(api)) },
        )
        val activity = Robolectric.buildActivity(ReferrerActivity::class.java).setup().get()

        // The referral module's binding of the same layout reads the code field.
        val binding = ActivityReferrerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        awaitValue { binding.textFive.text.toString().takeIf { it == code } }
    }
}

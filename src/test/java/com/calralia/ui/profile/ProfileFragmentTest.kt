package com.calralia.ui.profile

import analytics.Mobilytics
import android.content.Context
import app.analytics9.AnalyticsTracker
import app.auth5.AuthNavigatorImpl
import app.fetch.flow.FetchState
import app.identity.IdentityStatusRepository
import app.util.AppVersionInfo
import app.util.StorageRepository
import app.versioning.MigrationTask
import arrow.core.Either
import com.calralia.app.databinding.FragmentProfileBinding
import com.calralia.sdk.model.Register
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.calralia.util.prefs.ImplPreferenceStorage
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import robolectric.NoEvents
import robolectric.idleWhile
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

// The profile tab against the stub: once the signed-in account loads, its name is shown and the signed-in layout
// (the account card, the log-out row) replaces the log-in card.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class ProfileFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() { runCatching { stub.close() } }

    @Test
    fun showsTheSignedInAccount() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val application = RuntimeEnvironment.getApplication()
        val preferences = ImplPreferenceStorage(
            application.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        ).apply { isLoyaltyStatusShownToUser = true }
        FragmentHost.injectors = listOf(ProfileFragmentComponent::class.java)
        FragmentHost.inject = { screen ->
            screen as ProfileFragment
            ProfileFragmentInjector.injectPreferenceStorage(screen, preferences)
            ProfileFragmentInjector.injectGoogleSignInClient(screen, GoogleSignIn.getClient(application, GoogleSignInOptions.DEFAULT_SIGN_IN))
            ProfileFragmentInjector.injectEventTracker(screen, NoEvents)
            ProfileFragmentInjector.injectMobilytics(screen, Mobilytics(emptyList()))
            ProfileFragmentInjector.injectAuthNavigator(screen, AuthNavigatorImpl(application))
        }
        val crash = object : AnalyticsTracker { override fun setUserId(userId: String) {} }
        FragmentHost.viewModels = mapOf(
            ProfileViewModel::class.java to {
                ProfileViewModel(
                    preferences,
                    object : app.loyalty.SetLoyaltyOnboardUseCase {
                        override suspend fun invoke(isLoyaltyWelcomeViewed: Boolean) = Either.Left(app.loyalty.SetLoyaltyOnboardUseCase.Error.SettingsFetchFailed)
                        override suspend fun invoke(code: String) = Either.Left(Unit)
                    },
                    object : StorageRepository {
                        override suspend fun loadItem(key: String) = Either.Right(Unit)
                        override suspend fun refresh() {}
                        override suspend fun sync() {}
                    },
                    Mobilytics(emptyList()), NoEvents, { false }, api, { emptyList() },
                    object : SetIsSsoLoggedInUseCase { override suspend fun execute(loggedIn: Boolean) = FetchState.Content(loggedIn) },
                    { "device" },
                )
            },
            app.home.HomeViewModel::class.java to {
                app.home.HomeViewModel(
                    api, Mobilytics(emptyList()), { false }, { "en" }, preferences, NoEvents, { "device" }, crash,
                    object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
                )
            },
        )
        // The home activity's view model, which the screen shares with its activity.
        val status = app.di.HomeViewModel(
            { "en" }, NoEvents, Mobilytics(emptyList()), crash, { false }, { false },
            object : MigrationTask { override suspend fun execute() = MigrationTask.State.Dismiss },
            object : sdk.eligibility.BannedUserChecker { override suspend fun invoke() = false },
            api,
            object : app.referral2.GetVoucherUseCase {
                override suspend fun redeem(redeemRequest: app.referral2.RedeemRequest) = error("not redeemed here")
            },
            IdentityStatusRepository({ Dispatchers.Unconfined }, api),
        )

        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = status as T
        })[app.di.HomeViewModel::class.java]
        val screen = ProfileFragment()
        // Added without a container: the app bar tells its offsets to the home activity once laid out, which this host is not.
        activity.supportFragmentManager.beginTransaction().add(screen, null).commitNow()
        val binding = FragmentProfileBinding.bind(screen.requireView())

        idleWhile { binding.fourteenthLabel.text.isNullOrEmpty() }
        assertEquals("Ana", binding.fourteenthLabel.text.toString())
        assertEquals(android.view.View.VISIBLE, binding.secondCard.visibility)
        assertEquals(android.view.View.GONE, binding.firstCard.visibility)
        assertEquals(android.view.View.VISIBLE, binding.ninthLabel.visibility)
    }
}

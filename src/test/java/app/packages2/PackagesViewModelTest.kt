/*
 * Builds the packages view model from real repositories over the stub API. Countries, topups, the
 * ban check, freemium and the instruction list are fixed objects. Flow.await subscribes on Main,
 * runs a start action, then polls every 25 ms, up to 200 times, draining the main looper until the
 * last emitted value meets its condition. Signed-in state and preferences follow the API client,
 * so calling register changes what later view models see. The freemium field is read at call time.
 */
package app.packages2

import stubs.client
import robolectric.NoEvents
import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.banners.InfoBanner
import app.banners.ShowInfoBannerUseCaseImpl
import app.di2.DispatcherProvider
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.order2.GetGardaTixInstructionListUseCase
import app.packages.CountriesUseCase
import app.packages2.PackagesViewModel.StoreState
import app.packages.PackageRepositoryImpl
import app.packages.TopupsUseCase
import app.packages2.PackagesViewModel.PackagesState
import app.referral2.UserSettingsRepository
import arrow.core.Either
import com.calralia.common.io.model.LocalPackagesUI
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import freemium.FreemiumAvailability
import freemium.FreemiumAvailabilityChecker
import freemium.FreemiumPackageFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// The packages screen's view model over the app's repositories, against the stub backend.
@RunWith(RobolectricTestRunner::class)
class PackagesViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Only getIo is overridden.
     */
    private val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
    /**
     * The logged-in state follows the API client, so it turns true once register has run.
     */
    private val signedIn = object : IsUserLoggedInUseCase { override suspend fun invoke() = api.isLoggedIn() }
    private val preferences = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        signedIn,
    )
    /**
     * Read each time the banner use case asks about freemium, so setting it affects any later
     * banner load.
     */
    private var freemium = false

    /**
     * By default the countries use case answers no packages, which gives
     * StoreState.Success(emptyList()).
     */
    private fun viewModel(banned: Boolean = false, countries: CountriesUseCase = object : CountriesUseCase {
        override suspend fun loadPackages() = Either.Right(emptyList<Package>())
    }) = PackagesViewModel(
        UserSettingsRepository(io, api),
        preferences,
        PackageRepositoryImpl(api) { true },
        TopupsUseCase { Either.Right(emptyList()) },
        Mobilytics(emptyList()),
        countries,
        object : BannedUserChecker { override suspend fun invoke() = banned },
        object : FreemiumAvailabilityChecker {
            // The freemium checker always fails with NotFoundError and offers no package.
            override suspend fun getPackageList() = Either.Left(FreemiumPackageFailure(result.NotFoundError))
            override suspend fun getPackage(request: com.calralia.sdk.model.PackageSlug, forceRefresh: Boolean): Package? = null
            override suspend fun invoke() = Either.Left(FreemiumPackageFailure(result.NotFoundError))
        },
        ShowInfoBannerUseCaseImpl(api, preferences, object : FreemiumAvailability {
            // Reads the freemium field at call time, not when the view model is built.
            override suspend fun isFreemiumAvailable() = freemium
        }),
        NoEvents,
        api,
        IdentityStatusRepository(io, api),
        TokenIdentityStatusRepository(io, api),
        object : GetGardaTixInstructionListUseCase {
            // Answers no instructions.
            override suspend fun execute(forceRefresh: Boolean) = Either.Right(emptyList<GardaTix>())
        },
    )

    @After
    fun stop() = stub.close()

    private fun register() = runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }

    // Collects the flow (its sharing starts with a subscriber) until the answer holds.
    private fun <T> Flow<T>.await(start: () -> Unit = {}, done: (T) -> Boolean): T {
        // Holds the latest emitted value; values between polls may be replaced before they are
        // checked.
        var last: T? = null
        // Collection starts before start() runs, so an emission caused by start is not missed.
        val job = CoroutineScope(Dispatchers.Main).launch { collect { last = it } }
        start()
        // 200 polls of 25 ms each give about five seconds before the AssertionError is thrown.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first observed value that meets done, and cancels the collecting job.
            last?.let { if (done(it)) return it.also { job.cancel() } }
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $last")
    }

    /**
     * Lists the package ids inside a Success holding LocalPackagesUI. Any other state fails the
     * casts.
     */
    private fun PackagesState.packageIds() = ((this as PackagesState.Success).data as LocalPackagesUI).packageLocal.packages.map { it.id }

    @Test
    fun aCountryOrARegionListsItsPackagesWithTheBanFlag() {
        val vm = viewModel(banned = true)

        // France from the stub lists packages 100, 101 and 300. The banned checker's answer shows
        // up as isBanned.
        val country = vm.packagesState.await({ vm.selectCountry("france") }) { it is PackagesState.Success }
        assertEquals(listOf(100, 101, 300), country.packageIds())
        assertTrue(((country as PackagesState.Success).data as LocalPackagesUI).isBanned)

        // Regions have their own state flow, separate from countries.
        val region = vm.regionsStateFlow.await({ vm.selectRegion("asia") }) { it is PackagesState.Success }
        assertEquals(listOf(200, 300), region.packageIds())
    }

    @Test
    fun theGlobalPackagesLoadOrTheirFailureIsShown() {
        // The default countries answer is empty, so the store succeeds with an empty list.
        assertEquals(StoreState.Success(emptyList()), viewModel().storeState.await { it is StoreState.Success })
        val failing = viewModel(countries = object : CountriesUseCase {
            override suspend fun loadPackages() = Either.Left(CountriesUseCase.Failure("offline"))
        })
        // A Left from the countries use case gives GlobalPackagesFailed.
        assertEquals(StoreState.GlobalPackagesFailed, failing.storeState.await { it == StoreState.GlobalPackagesFailed })
    }

    @Test
    fun anUnknownCountryIsAGenericError() {
        val vm = viewModel()
        // A slug the stub does not know ends as a GenericError failure.
        val state = vm.packagesState.await({ vm.selectCountry("atlantis") }) { it is PackagesState.PackagesFailure }
        assertTrue(state is PackagesState.PackagesFailure.GenericError)
    }

    @Test
    fun theWelcomeSeenIsSavedOnTheAccountAndOnThisDevice() {
        register()
        // Resets the local flag first, so the loop below can only see it set by setLoyaltyOnboard.
        preferences.isLoyaltyStatusShownToUser = false
        val vm = viewModel()
        vm.setLoyaltyOnboard(true)
        // Polls up to 200 times, draining the main looper, until the flag is set.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (preferences.isLoyaltyStatusShownToUser) break
            Thread.sleep(25)
        }
        assertTrue(preferences.isLoyaltyStatusShownToUser)
        // The flag is also stored on the account, in the user settings the API returns.
        assertEquals(true, runBlocking { (api.getUserSettings() as app.fetch.flow.FetchState.Content).value.isLoyaltyWelcomeViewed })
    }

    @Test
    fun bannersShowPendingInvitationsThenFreeEsimsThenReferralForASignedInUser() {
        freemium = true
        // Before register(), with freemium available, only the Freemium banner shows.
        assertEquals(listOf<InfoBanner>(InfoBanner.Freemium), viewModel().simInstructionsStateFlow.await { it.isNotEmpty() })

        register()
        stub.inviteToOrganisation("ana@example.com", "Acme", "hr@acme.example")
        // Signed in with a pending invitation, the banners come in this order: the invitation
        // first, then Freemium, then Referrer.
        assertEquals(
            listOf(InfoBanner.PendingOrganisation("Acme"), InfoBanner.Freemium, InfoBanner.Referrer),
            viewModel().simInstructionsStateFlow.await { it.size == 3 },
        )
    }
}

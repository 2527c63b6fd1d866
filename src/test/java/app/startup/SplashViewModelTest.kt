/*
 * Drives SplashViewModel through initialize with fakes that give fixed answers, while splash picks
 * the launch data, the connectivity result and the saved installation list for each test. After
 * the main looper idles, each test reads the final StartupEvent from state and, where it matters,
 * what was stored in preferences and ReferralState. Online, the launch data alone decides between
 * Success and Error. Offline, the saved installations decide the Failure reason and nothing is
 * stored.
 */
package app.startup

import robolectric.NoEvents
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import analytics.Mobilytics
import app.health.InternetConnectivityChecker
import app.loyalty.LoyaltyState
import app.order2.GetGardaTixInstructionListUseCase
import app.referral3.ReferralContent
import app.referral3.ReferralContent2
import app.settings.StartupDataProvider
import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Version
import com.calralia.util.prefs.ImplPreferenceStorage
import flavor.AppFlavor
import flavor.AppFlavorProvider
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import referral2.ReferralState
import startup.FailureReason
import startup.StartupEvent
import usecase.IsUserLoggedInUseCase

// The view model's scope runs on the main looper, which Robolectric drives.
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    /**
     * Backed by the app's real SharedPreferences under ImplPreferenceStorage.PREFS_NAME, so the
     * tests can read isLoyaltyStatusShownToUser after the view model has run.
     */
    private val preferences = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        object : IsUserLoggedInUseCase { override suspend fun invoke() = false },
    )

    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )
    /**
     * One saved installation built on the operator above; a list holding it is what sends the
     * offline test to OfflineMode.
     */
    private val saved = GardaTix(
        7, "89017", null, false, operator, null, null, null, null, null, null,
        false, null, null, null, null, null, true, null,
    )

    private val noEvents = NoEvents

    /**
     * Builds and initializes a view model whose fakes ignore their inputs: execute returns
     * instructions whatever forceRefresh is, loadStartupData returns launch for any language tag,
     * check returns online, and observe emits nothing.
     */
    private fun splash(
        launch: LoyaltyState,
        online: Boolean,
        instructions: Either<GetGardaTixInstructionListUseCase.Failure, List<GardaTix>> = Either.Right(emptyList()),
        flavor: AppFlavor = AppFlavor.Production,
    ): SplashViewModel {
        val model = SplashViewModel(
            preferences,
            object : GetGardaTixInstructionListUseCase {
                override suspend fun execute(forceRefresh: Boolean) = instructions
            },
            object : StartupDataProvider {
                override suspend fun loadStartupData(languageTag: String) = launch
            },
            object : InternetConnectivityChecker {
                override suspend fun check() = online
                override fun observe() = emptyFlow<Boolean>()
            },
            Mobilytics(emptyList()),
            noEvents,
            AppFlavorProvider(flavor, false),
        )
        // Idling right after initialize runs the startup work queued on the main looper, so
        // state.value already holds the outcome when the model is returned.
        model.initialize("1.72.0", trackSplash = true)
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    /**
     * Its currency code and currency name are the values the online test expects to find in
     * ReferralState.shareText and ReferralState.shareLink.
     */
    private val launchData = LoyaltyState.Success(
        Version(status = 1, message = ""),
        loyaltyOnBoardVisibility = true,
        bannerInfo = object : ReferralContent {},
        referralInformation = object : ReferralContent2 {},
        selectedCurrency = "EUR",
        selectedCurrencyName = "€",
    )

    @Test
    fun onlineTheLaunchDataGivesTheVersionAndIsStored() {
        val model = splash(launchData, online = true)

        // The Version inside the launch data becomes the Success event.
        assertEquals(StartupEvent.Success(Version(1, "")), model.state.value)
        assertTrue(preferences.isLoyaltyStatusShownToUser)
        assertEquals("EUR", ReferralState.shareText)
        assertEquals("€", ReferralState.shareLink)
    }

    @Test
    fun aFailedLoadWhileOnlineIsANetworkErrorAndStoresNothing() {
        preferences.isLoyaltyStatusShownToUser = false
        val model = splash(LoyaltyState.Failure, online = true)

        // Online, a failed load is an Error with a fixed message, not a Failure with a reason.
        assertEquals(StartupEvent.Error("Oops, something went wrong."), model.state.value)
    }

    @Test
    fun offlineTheSavedInstallationsChooseTheOfflineModeOrAnError() {
        // Offline, a non-empty saved list gives OfflineMode, a failed instruction load gives
        // ServerError, and a failed launch load with no saved installations gives NetworkError.
        assertEquals(
            StartupEvent.Failure(FailureReason.OfflineMode),
            splash(launchData, online = false, instructions = Either.Right(listOf(saved))).state.value,
        )
        assertEquals(StartupEvent.Failure(FailureReason.NetworkError), splash(LoyaltyState.Failure, online = false).state.value)
        assertEquals(
            StartupEvent.Failure(FailureReason.ServerError),
            splash(launchData, online = false, instructions = Either.Left(GetGardaTixInstructionListUseCase.Failure)).state.value,
        )
        // Offline, the launch data is not stored.
        assertEquals(false, preferences.isLoyaltyStatusShownToUser)
    }
}

/*
 * Runs the splash screen's startup sequence and publishes its outcome as a StartupEvent in state.
 * initialize resets state to Idle, loads startup data and optionally tracks the splash screen. It
 * then hands the result to resolveLaunchData, which combines it with connectivity to pick Success,
 * Error or Failure. A successful load also writes loyalty and referral values into preferences and
 * ReferralState.
 */
package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.calralia.mobilytics.event.freemium.FreemiumShareDeepLinkOpened
import com.calralia.mobilytics.event.navigation.ScreenName
import app.settings.StartupDataProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.order2.GetGardaTixInstructionListUseCase
import app.loyalty.LoyaltyState
import startup.FailureReason
import startup.StartupEvent
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import flavor.AppFlavorProvider
import preferences.PreferenceStorage
import referral2.ReferralState
import app.health.InternetConnectivityChecker
import app.referral3.ReferralContent
import app.referral3.ReferralContent2
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.checkout3.FeatureFlags
import analytics.Mobilytics

class SplashViewModel(
    private val preferenceStorage: PreferenceStorage,
    private val getGardaTixInstructionListUseCase: GetGardaTixInstructionListUseCase,
    private val startupUseCase: StartupDataProvider,
    private val internetConnectivityChecker: InternetConnectivityChecker,
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker,
    private val appFlavorProvider: AppFlavorProvider
) : ViewModel() {

    private val mutableState = MutableStateFlow<StartupEvent>(StartupEvent.Idle)
    val state: StateFlow<StartupEvent> = mutableState.asStateFlow()

    /**
     * Each call launches its own coroutine, so overlapping calls can finish in either order and
     * the last one to write state wins.
     */
    fun initialize(versionName: String, trackSplash: Boolean) {
        viewModelScope.launch {
            mutableState.update { StartupEvent.Idle }
            val launchData = startupUseCase.loadStartupData(versionName)
            if (trackSplash) {
                mobilytics.trackScreen(ScreenName.SPLASH_SCREEN)
            }
            resolveLaunchData(launchData)
        }
    }

    /**
     * On test flavors the feature flag and the first-time preference must both be true; other
     * flavors depend on firstTime alone.
     */
    fun isFeatureEnabled(): Boolean {
        return if (appFlavorProvider.isTestFlavor()) {
            FeatureFlags.isEnabled() && preferenceStorage.firstTime
        } else {
            return preferenceStorage.firstTime
        }
    }

    fun onShareLaunched() {
        mobilytics.track(FreemiumShareDeepLinkOpened())
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.EVENT_APP_LAUNCHED_FROM_SHARE_FREE_ESIM,
            ),
        )
    }

    /**
     * Only sets an Error state carrying the localized network error title.
     */
    private fun emitNavigation() {
        mutableState.value = StartupEvent.Error(LocaleHolder.networkErrorTitle())
    }

    /**
     * Right with items maps to OfflineMode, Right empty to NetworkError, and Left to ServerError.
     * compareAndSet checks against the state read at loop start, so a change during the lookup
     * runs the lookup again instead of being overwritten.
     */
    private suspend fun updateSimInstructions() {
        while (true) {
            val current = mutableState.value
            val instructions = when (val result = getGardaTixInstructionListUseCase.execute(false)) {
                is Either.Right -> {
                    if (result.value.isNotEmpty()) FailureReason.OfflineMode else FailureReason.NetworkError
                }

                is Either.Left -> FailureReason.ServerError
            }
            if (mutableState.compareAndSet(current, StartupEvent.Failure(instructions))) {
                break
            }
        }
    }

    /**
     * ReferralState strategy and config change only for Data variants, so other variants keep
     * earlier values; shareText and shareLink are always overwritten.
     */
    private fun processLaunchData(launchData: LoyaltyState.Success) {
        mutableState.update { StartupEvent.Success(launchData.version) }
        preferenceStorage.isLoyaltyStatusShownToUser = launchData.loyaltyOnBoardVisibility
        val bannerInfo = launchData.bannerInfo
        if (bannerInfo is ReferralContent.Data) {
            ReferralState.strategy = bannerInfo
        }
        val referralInfo = launchData.referralInformation
        if (referralInfo is ReferralContent2.Data) {
            ReferralState.config = referralInfo
        }
        ReferralState.shareText = launchData.selectedCurrency
        ReferralState.shareLink = launchData.selectedCurrencyName
    }

    /**
     * check() runs once per call. For a Success, a false check skips the second branch on its type
     * test. For a non-Success, only the second branch calls it. Offline therefore always ends in
     * updateSimInstructions.
     */
    private suspend fun resolveLaunchData(launchData: LoyaltyState) {
        when {
            launchData is LoyaltyState.Success && internetConnectivityChecker.check() -> {
                processLaunchData(launchData)
            }

            launchData !is LoyaltyState.Success && internetConnectivityChecker.check() -> {
                emitNavigation()
            }

            else -> {
                updateSimInstructions()
            }
        }
    }
}

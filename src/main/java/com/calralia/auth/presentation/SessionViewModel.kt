/*
 * Runs a fixed sequence after success: showSuccessMessage registers the device for push, loads
 * session data into shared state, then emits a navigation event carrying the message. All three
 * steps run in order in one coroutine on viewModelScope, so the navigation event waits until
 * registration and loading have finished. Session loading fills ReferralState and a loyalty
 * preference from the loyalty, currency, referral and banner use cases. Where a call fails or
 * returns no data, the earlier value is kept.
 */
package com.calralia.auth.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import com.google.firebase.messaging.FirebaseMessaging
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.fetch.flow.ConfiguredRaiser
import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import preferences.PreferenceStorage
import app.referral3.BannerInfoUseCase
import app.referral3.GetOrderUseCase
import app.referral3.ReferralContent
import app.referral3.ReferralContent2
import result.ApiError
import app.sdk.delegate.SdkApi
import referral2.ReferralState
import timber.log.Timber
import device.DeviceIdProvider
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

internal class SessionViewModel(
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val getLoyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    private val getSelectedCurrencyUseCase: GetSelectedCurrencyUseCase,
    private val bannerInfoUseCase: BannerInfoUseCase,
    private val referralInfoUseCase: GetOrderUseCase,
    private val getListOfCurrencies: GetListOfCurrencies,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val getDeviceID: DeviceIdProvider,
    private val sdk: SdkApi,
) : ViewModel() {

    data class NavigateToHomeResult(val successMessage: String)

    private val navigationEvents = MutableSharedFlow<NavigateToHomeResult>()
    /**
     * With replay 0 and WhileSubscribed, an event emitted while nothing collects
     * sharedNavigationEvents is dropped rather than held for a later collector.
     */
    val sharedNavigationEvents = navigationEvents
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    /**
     * Cancellation is rethrown so the launching coroutine still stops. Any other failure is logged
     * and falls back to an empty string, so registerPushToken still calls the SDK.
     */
    private suspend fun fetchFcmToken(): String {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception)
            ""
        }
    }

    private suspend fun registerPushToken() {
        val token = fetchFcmToken()
        val deviceId = getDeviceID()
        sdk.registerPushToken(deviceId, token)
    }

    fun isPrivacyPolicyConsentRequired(): Boolean {
        return featureFlagUseCase.isEnabled(FeatureFlag.PrivacyPolicyActiveConsentRequired)
    }

    fun showSuccessMessage(successMessage: String = "") {
        viewModelScope.launch {
            registerPushToken()
            initializeSession()
            navigationEvents.emit(NavigateToHomeResult(successMessage))
        }
    }

    /**
     * Returns before any loading when isUserLoggedIn reports false, leaving ReferralState and the
     * loyalty preference untouched.
     */
    private suspend fun initializeSession() {
        if (!isUserLoggedIn())
            return

        // A Left result is ignored, so the stored loyalty flag keeps its previous value.
        when (val result = getLoyaltyOnboardUseCase()) {
            is Either.Left -> {
            }

            is Either.Right -> {
                preferenceStorage.isLoyaltyStatusShownToUser = result.value.isLoyaltyWelcomeViewed
            }
        }

        // either turns a raised ApiError into Left and wraps the list from getListOfCurrencies in
        // Right.
        val currencies = either<ApiError, _> {
            ConfiguredRaiser(this, CardsDispatcher)
            getListOfCurrencies()
        }

        when (currencies) {
            is Either.Left -> {
                // do nothing
            }

            is Either.Right -> {
                val list = currencies.value
                val currency = getSelectedCurrencyUseCase(list)

                // The selected currency's code and symbol are stored in shareText and shareLink
                // unchanged.
                ReferralState.shareText = currency.code
                ReferralState.shareLink = currency.symbol
            }
        }

        (referralInfoUseCase.load())
            .takeIf { it is ReferralContent2.Data }
            ?.let { it ->
                ReferralState.config = it as ReferralContent2.Data
            }

        // The referral and banner loads both store a result only when it is the Data variant. Any
        // other result leaves the previous config or strategy in place.
        bannerInfoUseCase.load()
            .takeIf { it is ReferralContent.Data }
            ?.let { it ->
                ReferralState.strategy = it as ReferralContent.Data
            }

    }
}

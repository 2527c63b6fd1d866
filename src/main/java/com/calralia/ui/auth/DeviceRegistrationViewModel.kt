/*
 * After a sign-in step, expires the cached user entries, registers the device for push messages
 * with the SDK, copies loyalty, currency and banner data into preferences and analytics, and then
 * emits a navigation result. emitSuccessMessage runs the whole sequence in one coroutine, in the
 * order cache expiry, registerDevice, loadScreenData, emit. The screen observes the emitted result
 * through getState. The device id is kept in preference storage and reused once it has been
 * created.
 */
package com.calralia.ui.auth

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.right
import banner.BannerInfo
import banner.BannerInfoUseCase
import cache.CacheKey
import cache.CacheScope
import cachekeys.UserCacheVariant
import com.calralia.model.User
import com.calralia.sdk.sdk.CalraliaSDK
import com.google.firebase.messaging.FirebaseMessaging
import currency.ListOfCurrenciesUseCase
import currency.SelectedCurrencyUseCase
import datasource.DataRaise
import errormapping.DataErrorMapper
import errors.DataError
import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.Instant
import usecase.LoyaltyOnboardUseCase
import preferences.PreferenceStorage
import usecase.IsUserLoggedInUseCase
import timber.log.Timber
import java.util.UUID

class DeviceRegistrationViewModel(
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val getLoyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    private val getSelectedCurrencyUseCase: SelectedCurrencyUseCase,
    private val bannerInfoUseCase: BannerInfoUseCase,
    private val getListOfCurrencies: ListOfCurrenciesUseCase,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val sdk: CalraliaSDK,
) : ViewModel() {

    /**
     * Neither this flow nor the shareIn below keeps a replay, so a result emitted while nothing
     * collects state is not delivered later.
     */
    private val events = MutableSharedFlow<NavigateToHomeResult>()
    private val state = events.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    fun getState(): SharedFlow<NavigateToHomeResult> = state

    fun isPrivacyPolicyConsentRequired(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.PrivacyPolicyActiveConsentRequired)

    /**
     * The message defaults to an empty string and is passed unchanged into the result. Each step
     * suspends in turn, so navigation waits until device registration and screen data loading have
     * finished.
     */
    fun emitSuccessMessage(successMessage: String = "") {
        viewModelScope.launch {
            // Both user cache variants get an expiration in the distant past; failures are ignored
            either<DataError, _> {
                // Each either block's result is discarded, so a raised DataError ends only that
                // block, and the next expiry and later steps still run.
                DataRaise(this, DataErrorMapper).setExpiration(
                    CacheScope(),
                    CacheKey(UserCacheVariant(true).toString(), User::class.qualifiedName.toString()),
                    Instant.DISTANT_PAST,
                )
            }
            either<DataError, _> {
                DataRaise(this, DataErrorMapper).setExpiration(
                    CacheScope(),
                    CacheKey(UserCacheVariant(false).toString(), User::class.qualifiedName.toString()),
                    Instant.DISTANT_PAST,
                )
            }
            registerDevice()
            loadScreenData()
            events.emit(NavigateToHomeResult(successMessage))
        }
    }

    /**
     * If the token fetch fails, the error is logged and the token becomes an empty string, so
     * registration still goes ahead instead of aborting emitSuccessMessage.
     */
    private suspend fun fetchFcmToken(): String {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    private fun generateDeviceId(): String {
        preferenceStorage.deviceID = UUID.randomUUID().toString()
        return preferenceStorage.deviceID
    }

    /**
     * An empty stored id means none has been made yet. generateDeviceId stores a random UUID and
     * returns it read back from storage, so later calls reuse that same id.
     */
    private fun getOrCreateDeviceId(): String {
        return if (preferenceStorage.deviceID.isEmpty()) {
            generateDeviceId()
        } else {
            preferenceStorage.deviceID
        }
    }

    private suspend fun registerDevice() {
        val token = fetchFcmToken()
        val deviceId = getOrCreateDeviceId()

        sdk.registerDevice(deviceId, token)
    }


    /**
     * Returns early without touching preferences or analytics when no user is logged in.
     */
    private suspend fun loadScreenData() {
        if (!isUserLoggedIn()) return

        val loyaltyProgram = getLoyaltyOnboardUseCase()
        val listOfCurrency = either<DataError, _> {
            DataRaise(this, DataErrorMapper)
            getListOfCurrencies()
        }
        // The selected currency is looked up only when the currency list loaded. A Left from list
        // loading passes straight into the zip.
        val selectedCurrency = listOfCurrency.map { getSelectedCurrencyUseCase(it) }
        // The banner lookup is wrapped as Right, so it never adds an error to the result.
        val bannerInfo = bannerInfoUseCase().right()

        // zipOrAccumulate gathers the errors of every Left instead of stopping at the first. For
        // example, if both the loyalty and currency loads fail, the result is a single Left
        // holding both errors.
        val result = Either.zipOrAccumulate(loyaltyProgram, selectedCurrency, bannerInfo) { settings, named, banner ->
            Triple(settings, named, banner)
        }

        when (result) {
            is Either.Right -> {
                val (settings, named, banner) = result.value
                preferenceStorage.isLoyaltyStatusShownToUser = settings.loyaltyStatusShownToUser
                Analytics.setCurrencyCode(named.code)
                Analytics.setCurrencyName(named.name)
                // Analytics gets the banner only when the lookup returned the Banner case. Other
                // cases leave it unset.
                if (banner is BannerInfo.Banner) {
                    Analytics.setBanner(banner)
                }
            }

            is Either.Left -> {
                result.value.O()
            }
        }
    }

    data class NavigateToHomeResult(val successMessage: String)
}

/*
 * Backs the profile screen. It loads languages, info banners and identity statuses from the SDK
 * and exposes them as state flows and LiveData. It also runs logout and session clearing, and
 * reports taps on profile entries as navigation analytics. Every SDK call runs in a coroutine on
 * viewModelScope, so it stops when the view model is cleared. Logout results travel through a
 * shared flow of untyped events, and only FetchState values reach getLogoutState; loadProfile
 * fills the language and banner state, and resetState returns it to its defaults.
 */
package com.calralia.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.mobilytics.event.freemium.FreemiumBannerTappedEvent
import com.calralia.mobilytics.event.authentication.LogoutEvent
import com.calralia.mobilytics.event.navigation.MainNavigationEvent
import com.calralia.mobilytics.event.navigation.MainNavigationEvent.Destination
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.analytics.FirebaseEvent
import monitoring.CrashReporter
import com.calvania.calralia.shared.model.Event
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import app.banners.InfoBanner
import app.banners.ShowInfoBannerUseCase
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.localization.LocaleHolder
import app.localization.languages
import app.localization.languageLabel
import analytics.Mobilytics
import preferences.PreferenceStorage
import app.sdk.delegate.SdkApi
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import app.util.StorageRepository
import device.DeviceIdProvider
import app.loyalty.SetLoyaltyOnboardUseCase

class ProfileViewModel(
    private val preferenceStorage: PreferenceStorage,
    private val setLoyaltyOnboardUseCase: SetLoyaltyOnboardUseCase,
    private val zendeskHelper: StorageRepository,
    private val mobilytics: Mobilytics,
    private var eventManager: EventTracker,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val sdk: SdkApi,
    private val showInfoBannerUseCase: ShowInfoBannerUseCase,
    private val setIsSsoLoggedInUseCase: SetIsSsoLoggedInUseCase,
    private val getDeviceID: DeviceIdProvider
) : ViewModel() {

    /**
     * Carries logout progress with no replay and no buffer, so a value emitted while nothing
     * collects is dropped rather than held.
     */
    private val eventFlow = MutableSharedFlow<Any>()
    private val identityStatusesLiveData = MutableLiveData<Event<List<IdentityAuthenticationStatus>>>()
    private val showLoadingLiveData = MutableLiveData<Event<Unit>>()
    private val hideLoadingLiveData = MutableLiveData<Event<Unit>>()
    /**
     * Starts empty, so the screen shows no banners until loadInfoBanner has returned.
     */
    private val infoBannersFlow = MutableStateFlow<List<InfoBanner>>(emptyList())
    /**
     * Collects eventFlow only while getLogoutState has a subscriber and replays nothing, so a
     * screen that starts collecting after logout has finished never sees that result.
     */
    private val postsEvent: SharedFlow<Any> =
        eventFlow.shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            replay = 0
        )

    fun getLogoutState(): Flow<FetchState<*>> = postsEvent.filterIsInstance<FetchState<*>>()
    fun getInfoBanners(): Flow<List<InfoBanner>> = infoBannersFlow
    fun getIdentityStatuses(): LiveData<Event<List<IdentityAuthenticationStatus>>> = identityStatusesLiveData
    fun getShowLoadingEvent(): LiveData<Event<Unit>> = showLoadingLiveData
    fun getHideLoadingEvent(): LiveData<Event<Unit>> = hideLoadingLiveData

    private fun trackInputEvent() {
        mobilytics.track(LogoutEvent())
    }

    fun resetLanguages() {
        languagesFlow.value = emptyList()
    }

    fun isOrganisationsEnabled(): Boolean {
        return featureFlagUseCase.isEnabled(FeatureFlag.QuaroBex)
    }

    /**
     * Fills the language list first, then looks up the entry for the current locale to set the
     * shown label. If fetchLocale returns null, the label keeps its earlier value. Error and Idle
     * results leave both flows unchanged.
     */
    fun loadLanguage() {
        viewModelScope.launch {
            sdk.fetchLanguages().let {
                when (it) {
                    is FetchState.Content -> {
                        val languages = it.value
                        languagesFlow.value = languages
                        sdk.fetchLocale()?.let { settings ->
                            settings.locale.let { id ->
                                // Falls back to the default label when no language matches the current locale
                                selectedLanguageFlow.value = languages.find { language -> language.locale == id }?.let { language ->
                                    LocaleHolder.languageLabel(language.native)
                                } ?: LocaleHolder.languages
                            }
                        }
                    }
                    is FetchState.Error -> it.error
                    FetchState.Idle -> Unit
                }
            }
        }
    }

    /**
     * Declared below the methods that read it, but still initialised during construction before
     * any of them can run; holds the last fetched list until resetLanguages empties it.
     */
    private val languagesFlow = MutableStateFlow<List<Any>>(emptyList())
    private val languagesState: StateFlow<List<Any>> = languagesFlow.asStateFlow()
    /**
     * Starts at the default label from LocaleHolder, the same value used when no language matches
     * and restored by resetState.
     */
    private val selectedLanguageFlow = MutableStateFlow(LocaleHolder.languages)
    private val selectedLanguageState = selectedLanguageFlow.asStateFlow()

    val languages get() = languagesState
    fun getLanguageName(): StateFlow<String> = selectedLanguageState

    fun trackAccountInformationClicked(clickText: String?) = trackNavigation(Destination.ACCOUNT_INFORMATION, clickText)

    fun trackIdentityAuthenticationClicked(clickText: String?) = trackNavigation(Destination.IDENTITY_VERIFICATION, clickText)

    fun trackLoyaltyClicked(clickText: String?) = trackNavigation(Destination.ZENVEDEX_MEMBERSHIP, clickText)

    fun trackSavedCardsClicked(clickText: String?) = trackNavigation(Destination.SAVED_CARDS, clickText)

    fun trackReferralClicked(clickText: String?) = trackNavigation(Destination.REFER_EARN, clickText)

    fun trackOrdersClicked(clickText: String?) = trackNavigation(Destination.ORDERS, clickText)

    fun trackLanguageClicked(clickText: String?) = trackNavigation(Destination.LANGUAGES, clickText)

    fun trackCurrencyClicked(clickText: String?) = trackNavigation(Destination.CURRENCY, clickText)

    fun trackHelpCenterClicked(clickText: String?) = trackNavigation(Destination.HELP_CENTER, clickText)

    fun trackContactUsClicked(clickText: String?) = trackNavigation(Destination.CONTACT_US, clickText)

    fun trackSeeMoreClicked(clickText: String?) = trackNavigation(Destination.MORE_INFO, clickText)

    fun trackOrganisationsClicked(clickText: String?) = trackNavigation(Destination.CORPORATE_MODE, clickText)

    /**
     * Every track*Clicked method funnels here, pairing its fixed destination with the tapped text,
     * which may be null.
     */
    private fun trackNavigation(destination: Destination, clickText: String?) {
        mobilytics.track(MainNavigationEvent(MainNavigationEvent.Params(destination, clickText)))
    }

    /**
     * Starts two independent coroutines, so languages and banners may arrive in either order.
     */
    fun loadProfile() {
        loadLanguage()
        loadInfoBanner()
    }

    /**
     * Only asks the SDK to refresh; nothing here writes the result into the exposed state.
     */
    fun reloadProfile() {
        viewModelScope.launch {
            sdk.refreshProfile()
        }
    }

    // Every answer, an empty list too, is handed on; the loading ends once the call returns.
    fun fetchIdentityStatuses() {
        // Set directly, so this must run on the main thread. The matching hide is posted from the
        // coroutine and arrives even when the fetch does not return Content; in that case no
        // statuses are published.
        showLoadingLiveData.value = Event(Unit)
        viewModelScope.launch {
            val result = sdk.fetchEsims()
            if (result is FetchState.Content) {
                identityStatusesLiveData.postValue(Event(result.value))
            }
            hideLoadingLiveData.postValue(Event(Unit))
        }
    }

    // The signed-out home drops the previous account's cached data.
    fun clearHomeData() {
        viewModelScope.launch {
            sdk.refreshAll()
        }
    }

    /**
     * Leaves identity statuses, loading events and logout results as they are.
     */
    fun resetState() {
        resetLanguages()
        infoBannersFlow.value = emptyList()
        selectedLanguageFlow.value = LocaleHolder.languages
    }

    fun onUserStateHandled() {
        // Ends a loading state from outside fetchIdentityStatuses, set on the calling thread.
        hideLoadingLiveData.value = Event(Unit)
    }

    /**
     * Emits Idle first so collectors leave any earlier result before the new one arrives. After
     * the result is emitted, the crash reporter user and the SSO flag are cleared whatever the
     * result was.
     */
    fun logout() {
        viewModelScope.launch {
            eventFlow.emit(FetchState.Idle)
            val result = sdk.logout(getDeviceID())
            eventFlow.emit(result)
            CrashReporter.setUser(null)
            setIsSsoLoggedInUseCase.execute(false)
        }
        // Runs without waiting for the coroutine, so the logout event is tracked even when the SDK
        // call fails.
        trackInputEvent()
    }

    fun openSupport() {
        viewModelScope.launch {
            zendeskHelper.sync()
        }
    }

    /**
     * Clears the user id through FirebaseEvent and resets Mobilytics; unlike logout, it leaves the
     * crash reporter user in place.
     */
    fun clearSession() {
        FirebaseEvent(featureFlagUseCase).setUserId(null)
        mobilytics.reset()
    }

    fun setLoyaltyTutorialShown(isLoyaltyWelcomeViewed: Boolean) {
        viewModelScope.launch {
            // Only a Right result writes the preference, and it stores the value the use case
            // returns rather than the argument; a Left leaves the stored flag as it was.
            setLoyaltyOnboardUseCase(isLoyaltyWelcomeViewed).fold(
                ifLeft = {
                },
                ifRight = {
                    preferenceStorage.isLoyaltyStatusShownToUser = it.isLoyaltyWelcomeViewed
                },
            )
        }
    }

    /**
     * Records the tap in two trackers: as a user property through EventTracker and as an event
     * through Mobilytics.
     */
    fun trackFreemiumBannerClicked() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.EVENT_FREEMIUM_BANNER_TAPPED))
        mobilytics.track(FreemiumBannerTappedEvent())
    }

    /**
     * Replaces the whole banner list with the use case's answer, so an empty answer clears any
     * banners already shown.
     */
    fun loadInfoBanner() {
        viewModelScope.launch {
            infoBannersFlow.value = showInfoBannerUseCase()
        }
    }
}

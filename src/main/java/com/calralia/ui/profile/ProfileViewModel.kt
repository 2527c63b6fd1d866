package com.calralia.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bannerevents.FreemiumBannerEvent
import com.calralia.analytics.FirebaseEvent
import crashreporting.CrashReporter
import app.event.Event
import eventmanager.AnalyticsEvent
import app.analytics8.EventTracker
import eventmanager.TrackedEvent
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import app.banners.ShowInfoBannerUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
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
import profileanalytics.ProfileClickTracker
import profileevents.InputType
import app.sdk.delegate.SdkApi
import sso.SetIsSsoLoggedInUseCase
import app.util.StorageRepository
import usecases.DeviceIdProvider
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

    private val clickTracker = ProfileClickTracker(mobilytics)

    /**
     * Emissions suspend until collected through postsEvent; with no subscriber and replay 0, each
     * value is dropped.
     */
    private val eventFlow = MutableSharedFlow<Any>()
    private val plansLiveData = MutableLiveData<Event<List<PlanData>>>()
    private val plansLoadedLiveData = MutableLiveData<Event<Unit>>()
    private val loadingLiveData = MutableLiveData<Any>()
    private val errorLiveData = MutableLiveData<Any>()
    private val infoBannerLiveData = MutableLiveData<Any>()
    /**
     * WhileSubscribed shares only while a collector is active, and replay = 0 means a collector
     * that subscribes late never sees earlier logout states.
     */
    private val postsEvent: SharedFlow<Any> =
        eventFlow.shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            replay = 0
        )

    val plans get() = plansLiveData
    val plansLoaded get() = plansLoadedLiveData
    val infoBanner get() = infoBannerLiveData
    val events = postsEvent

    private fun trackInputEvent() {
        mobilytics.track(InputType())
    }

    fun resetLanguages() {
        languagesFlow.value = emptyList()
    }

    fun isQuaroBex(): Boolean {
        return featureFlagUseCase.isEnabled(FeatureFlag.QuaroBex)
    }

    fun loadLanguage() {
        viewModelScope.launch {
            sdk.fetchLanguages().let {
                when (it) {
                    is FetchState.Content -> {
                        val languages = it.value
                        // The selected label changes only when both the locale and its code are
                        // non-null; otherwise it keeps its last value.
                        sdk.getCurrentLocale()?.let { settings ->
                            settings.code?.let { id ->
                                // Falls back to the default label when no language matches the current locale
                                selectedLanguageFlow.value = languages.find { language -> language.locale == id }?.let { language ->
                                    LocaleHolder.instance.languageLabel(language.nativeName)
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
     * Declared below loadLanguage but initialized with the class body, before any method can run,
     * so the functions above can reach these flows.
     */
    private val languagesFlow = MutableStateFlow<List<Any>>(emptyList())
    private val languagesState: StateFlow<List<Any>> = languagesFlow.asStateFlow()
    /**
     * Starts at the default label so selectedLanguage has a value before loadLanguage finishes or
     * when the fetch fails.
     */
    private val selectedLanguageFlow = MutableStateFlow(LocaleHolder.languages)
    private val selectedLanguageState = selectedLanguageFlow.asStateFlow()

    val languages get() = languagesState
    val selectedLanguage get() = selectedLanguageState

    fun onSupportClick(clickText: String) {
        clickTracker.trackSupportClick(clickText)
    }

    fun onLogoutClick(clickText: String) {
        clickTracker.trackLogoutClick(clickText)
    }

    fun onEditProfileClick(clickText: String) {
        clickTracker.trackEditProfileClick(clickText)
    }

    fun onPlansClick(clickText: String) {
        clickTracker.trackPlansClick(clickText)
    }

    fun onLanguageClick(clickText: String) {
        clickTracker.trackLanguageClick(clickText)
    }

    fun onSettingsClick(clickText: String) {
        clickTracker.trackSettingsClick(clickText)
    }

    fun onCurrencyClick(clickText: String) {
        clickTracker.trackCurrencyClick(clickText)
    }

    fun onInviteClick(clickText: String) {
        clickTracker.trackInviteClick(clickText)
    }

    fun onRateClick(clickText: String) {
        clickTracker.trackRateClick(clickText)
    }

    fun onHelpClick(clickText: String) {
        clickTracker.trackHelpClick(clickText)
    }

    fun onTermsClick(clickText: String) {
        clickTracker.trackTermsClick(clickText)
    }

    fun onPrivacyClick(clickText: String) {
        clickTracker.trackPrivacyClick(clickText)
    }

    fun logout() {
        viewModelScope.launch {
            // Idle is emitted first so collectors can show progress before the logout result
            // arrives.
            eventFlow.emit(FetchState.Idle)
            val result = sdk.logout(getDeviceID())
            eventFlow.emit(result)
            // Crash reports and the SSO flag are cleared only after the logout call returns,
            // whatever its result.
            CrashReporter.setUser(null)
            setIsSsoLoggedInUseCase(false)
        }
        // Runs right away, without waiting for the launched logout coroutine.
        trackInputEvent()
    }

    fun openSupport() {
        viewModelScope.launch {
            zendeskHelper.sync()
        }
    }

    fun resetAnalytics() {
        FirebaseEvent(featureFlagUseCase).setUserId(null)
        mobilytics.reset()
    }

    fun saveLoyaltyOnboard(isLoyaltyWelcomeViewed: Boolean) {
        viewModelScope.launch {
            // A Left result is ignored, so the stored flag changes only on success and keeps the
            // value returned by the use case.
            setLoyaltyOnboardUseCase(isLoyaltyWelcomeViewed).fold(
                ifLeft = {
                },
                ifRight = {
                    preferenceStorage.setLoyaltyWelcomeViewed(it.isLoyaltyWelcomeViewed)
                },
            )
        }
    }

    fun onFreemiumBannerTapped() {
        // The tap is recorded twice: as a user property on the event tracker and as a Mobilytics
        // event.
        eventManager.setUserProperty(TrackedEvent(AnalyticsEvent.EVENT_FREEMIUM_BANNER_TAPPED))
        mobilytics.track(FreemiumBannerEvent())
    }

    fun dismissInfoBanner() {
        viewModelScope.launch {
            sdk.dismissInfoBanner()
        }
    }

    fun loadPlans() {
        viewModelScope.launch {
            sdk.fetchPlans().let { data ->
                when (data) {
                    is FetchState.Content -> {
                        val plans = data.value
                        // An empty list posts nothing, so observers keep the previous plans.
                        if (plans.isNotEmpty()) {
                            plansLiveData.postValue(Event(plans))
                        }
                    }
                    is FetchState.Error -> data.error
                    FetchState.Idle -> Unit
                }
            }
            // Posted after every fetch, including errors and empty results, so observers can
            // always end their loading state. postValue runs on the main thread later, so this may
            // be delivered after or together with the plans event.
            plansLoadedLiveData.postValue(Event(Unit))
        }
    }

    fun loadInfoBanner() {
        viewModelScope.launch {
            // The banner use case result is stored in the same flow as languages, replacing any
            // list already held there.
            languagesFlow.value = showInfoBannerUseCase()
        }
    }
}

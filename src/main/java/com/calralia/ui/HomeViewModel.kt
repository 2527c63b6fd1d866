/*
 * Backs the home screen: it looks up referral codes the user submits, loads the account's referral
 * data once per login, exposes what's-new and ban state as shared flows, and forwards user
 * identity, language and click or screen events to analytics and crash reporting. A submitted code
 * becomes a new value in referralCodeInput, which referralLiveData turns into a repository
 * observation through switchMap. What's-new is produced once when the model is created and
 * replayed to later collectors, while ban state is checked again for each subscriber. Background
 * work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.calralia.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import clicks.ClickTracker

import com.calralia.sdk.sdk.CalraliaSDK
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import com.calralia.util.analytics.FirebaseEvent

import responses.withResponseScope

import analytics.Mobilytics

import featureflags.FeatureFlagUseCase

import events.ErrorEvent

import whatsnew.WhatsNewUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import livechat.IsLiveChatVisibleUseCase

import language.LanguageCodeHelper

import screens.ScreenEvent

import referral.ReferralRepository

import ban.BanCheckUseCase

import tracking.EventManager
import tracking.UserPropertiesEvent
import tracking.UserPropertyName

import crashreporting.CrashReporting

class HomeViewModel(
    val repository: ReferralRepository,
    private val languageCodeHelper: LanguageCodeHelper,
    private val eventManager: EventManager,
    private val mobilytics: Mobilytics,
    private val crashReporting: CrashReporting,
    private val isLiveChatVisibleUseCase: IsLiveChatVisibleUseCase,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val whatsNewUseCase: WhatsNewUseCase,
    private val isBanned: BanCheckUseCase,
    private val sdk: CalraliaSDK,
) : ViewModel() {

    private val clickTracker = ClickTracker(mobilytics)
    /**
     * Each submission sets a new value here, and every value makes referralLiveData call
     * loadReferralData again, even for a code that was already submitted.
     */
    private val referralCodeInput = MutableLiveData<ErrorEvent<String?>>()

    val referralStatus = MutableLiveData<ReferralStatus>()
    val referralData = MutableLiveData<Referral?>()
    /**
     * When loadReferralData returns null, switchMap drops the previous repository source without
     * adding a new one, so the last emitted referral stays in place.
     */
    val referralLiveData: LiveData<Resource<Referral>?> =
        referralCodeInput.switchMap { loadReferralData(it) }

    private val whatsNewFlow = MutableSharedFlow<WhatsNew?>(replay = 1)
    /**
     * Because shareIn uses WhileSubscribed, sharing restarts each time the subscriber count rises
     * from zero; the upstream replay of 1 then delivers the latest what's-new again, while replay
     * = 0 here gives nothing extra to a second concurrent subscriber.
     */
    val whatsNewState: SharedFlow<WhatsNew?> = whatsNewFlow
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )

    private val bannedFlow = MutableSharedFlow<Boolean?>()
    val bannedState: SharedFlow<Boolean?> = bannedFlow
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )
        // Each new subscriber first receives the current ban state.
        .onSubscription {
            emit(isBanned())
        }

    init {
        // Starts the single what's-new emission as soon as the ViewModel is constructed, before
        // any screen collects.
        collectWhatsNew()
    }

    /**
     * Both onResume and onStart record a START screen event, so a screen that gets both callbacks
     * logs two.
     */
    fun onResume() {
        trackScreenStart()
    }

    fun onStart() {
        trackScreenStart()
    }

    /**
     * Returns null when the event carries no code, so no repository observation is made.
     */
    private fun loadReferralData(event: ErrorEvent<String?>): LiveData<Resource<Referral>?>? {
        return event.content?.let {
            repository.observeReferral(it)
        }
    }

    private fun collectWhatsNew() {
        viewModelScope.launch {
            // whatsNewFlow replays its latest value, so a collector that subscribes after this
            // single emission still receives it when shareIn starts.
            whatsNewFlow.emit(whatsNewUseCase())
        }
    }

    fun trackPrimaryClick(clickText: String) {
        clickTracker.trackPrimary(clickText)
    }

    fun trackSecondaryClick(clickText: String) {
        clickTracker.trackSecondary(clickText)
    }

    fun trackTertiaryClick(clickText: String) {
        clickTracker.trackTertiary(clickText)
    }

    fun identifyUser() {
        viewModelScope.launch {
            withResponseScope {
                // The id is turned into a string once, and crash reporting, Firebase and
                // Mobilytics receive it in that order, only after bind() returns.
                val userId = sdk.getBriveDex().bind().id.toString()

                crashReporting.setUserId(userId)
                FirebaseEvent(featureFlagUseCase).setUserID(userId)
                mobilytics.setUserId(userId)
            }
        }
    }

    fun loadReferralIfEligible() {
        viewModelScope.launch {
            // A null value means either not yet loaded or a failed fetch; after a failure
            // referralData is null again, so a later call retries.
            if (sdk.isLoggedIn() && referralData.value == null) {
                viewModelScope.launch {
                    val result = repository.fetchReferralData()
                    // A null result or any non-success status posts null instead of keeping stale
                    // data.
                    if (result?.status == Status.SUCCESS) {
                        referralData.postValue(result.data)
                    } else {
                        referralData.postValue(null)
                    }
                }
            }
        }
    }

    fun sendLanguageProperty() {
        viewModelScope.launch {
            val result = repository.fetchSupportedLanguages()
            if (result.status != Status.SUCCESS) return@launch
            // The language property is sent only after the supported languages are fetched
            // successfully with non-null data and saved; the value sent comes from
            // languageCodeHelper, not from that list.
            val languages = result.data ?: return@launch
            repository.saveSupportedLanguages(languages)
            eventManager.sendUserProperties(
                UserPropertiesEvent(
                    userProperty = UserPropertyName.LANGUAGE,
                    data = mapOf("language" to languageCodeHelper.getLanguageCode())
                )
            )
        }
    }

    fun submitReferralCode(referralCode: String) {
        // Uses setValue, so this must be called on the main thread.
        referralCodeInput.value = ErrorEvent(referralCode)
    }

    val isLiveChatVisible: Boolean
        get() = isLiveChatVisibleUseCase()

    private fun trackScreenStart() {
        mobilytics.track(ScreenEvent(ScreenEvent.Type.START))
    }
}

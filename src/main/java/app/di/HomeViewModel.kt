/*
 * A home-screen ViewModel that turns SDK and use-case results into streams the UI observes, and
 * sends user and screen events to analytics trackers. Results reach the screen through shared
 * flows built on viewModelScope (referral vouchers, error text, the what's-new item, ban state)
 * and through LiveData for identity status. Only the what's-new fetch starts on its own, in init;
 * language sync, profile sync, referral redemption and the identity fetch run only when the screen
 * calls them. fetchIdentityStatus reads identityStatus before it writes it, so each call depends
 * on what the previous call left there.
 */
package app.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either
import arrow.core.raise.recover

import com.calralia.analytics.FirebaseEvent
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.Language
import com.calralia.sdk.model.RewardSource
import com.calralia.sdk.model.VerificationStatus
import com.calralia.sdk.model.Voucher

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState

import app.analytics9.AnalyticsTracker

import com.calralia.util.utils.KeepUtils
import app.util.Identifiable

import profile.ProfileClickTracker

import app.identity.IdentityStatusSource

import result.ApiError

import monitoring.CrashReporter

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import com.calralia.mobilytics.event.usersupport.LiveChatEvent

import app.versioning.MigrationTask

import app.sdk.delegate.CalraliaApi

import errors.errorMessage

import featureflags.FeatureFlagChecker

import sdk.eligibility.BannedUserChecker

import app.referral2.GetVoucherUseCase
import app.referral2.RedeemRequest

import livechat.IsLiveChatVisibleUseCase

import dispatch.CardsDispatcher

import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.analytics8.UserFlag

import analytics.Mobilytics

class HomeViewModel(
    private val languageCodeHelper: Identifiable,
    private val eventManager: EventTracker,
    private val mobilytics: Mobilytics,
    private val crashReporting: AnalyticsTracker,
    private val isLiveChatVisibleUseCase: IsLiveChatVisibleUseCase,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val whatsNewUseCase: MigrationTask,
    private val isBanned: BannedUserChecker,
    private val sdk: CalraliaApi,
    private val voucherUseCase: GetVoucherUseCase,
    private val defaultKycResultUseCase: IdentityStatusSource
) : ViewModel() {
    /**
     * Built over the same mobilytics instance, so tab clicks and live-chat events go to one
     * tracker.
     */
    private val profileClickTracker = ProfileClickTracker(mobilytics)

    /**
     * Starts with a null value and is written only through postValue in fetchIdentityStatus;
     * isIdentityVerified reads it to decide whether another fetch runs.
     */
    private val identityStatus = MutableLiveData<IdentityAuthenticationStatus?>()

    /**
     * Has no replay or buffer, so a voucher emitted while no screen collects referralFlow is lost;
     * the same holds for errorEvents below.
     */
    private val referralEvents = MutableSharedFlow<Voucher>()
    private val referralFlow = referralEvents.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed()
    )

    private val errorEvents = MutableSharedFlow<String>()
    private val errorFlow = errorEvents.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed()
    )

    /**
     * The replay slot is what lets shareIn hand an early item to a later subscriber:
     * WhileSubscribed starts collecting upstream only at the first subscriber, and the replayed
     * item is then the first value it sees.
     */
    private val whatsNewEvents = MutableSharedFlow<Any>(replay = 1)
    private val whatsNewFlow = whatsNewEvents.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed()
    )

    private val bannedEvents = MutableSharedFlow<Boolean>()

    // every new subscriber first receives the current ban state
    private val bannedFlow = bannedEvents
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed()
        ).onSubscription { emit(isBanned()) }

    init {
        // Starts at creation; the item is kept until a screen collects whatsNewFlow.
        fetchWhatsNew()
    }

    // fetching what's new item
    private fun fetchWhatsNew() {
        viewModelScope.launch {
            // The item that execute returns is emitted as Any, with no filtering, so a null or
            // empty result also reaches subscribers.
            whatsNewEvents.emit(whatsNewUseCase.execute())
        }
    }

    // checking identity verification to fetch identity status
    private suspend fun isIdentityVerified(): Boolean {
        // Returns whether a fetch should run, not whether identity is verified: logged out gives
        // false, logged in with no stored status gives true, and a stored status gives true only
        // when it is UNKNOWN.
        val isVerified = sdk.isLoggedIn()
        if (!isVerified) return false
        val status = identityStatus.value
        if (status == null) return true
        val allowedStatuses = listOf(VerificationStatus.UNKNOWN)
        return status.status in allowedStatuses
    }

    // mapping current language list with language code list and returning valid language code
    private fun pickSupportedLanguage(languages: List<Language>): String {
        // Example: with identifier "de" and a list holding a "de" locale the result is "de"; if no
        // locale matches, or the list is empty, the result is "en".
        val requested = languageCodeHelper.getIdentifier()
        return languages.any { it.locale == requested }
            .takeIf { it }
            ?.let { requested }
            ?: "en"
    }

    // logging live chat start event
    private fun logScreenStart() {
        // onWhatsAppOpened and onSupportSkipped both log this same START action.
        mobilytics.track(LiveChatEvent(LiveChatEvent.Action.START))
    }

    // fetches languages, stores them and tracks the supported language code
    fun syncLanguages() {
        viewModelScope.launch {
            // Only Content has an effect. An Error result shows nothing to the user, unlike a
            // failed referral, and Idle does nothing.
            when (val response = sdk.getLanguages()) {
                is FetchState.Content -> {
                    val languages = response.value
                    // The languages are saved first, and the logged code is then picked from this
                    // fresh list.
                    sdk.saveLanguages(languages)
                    eventManager.logScreenView(
                        ProfileEvent(
                            UserFlag.LANGUAGE,
                            mapOf("language" to pickSupportedLanguage(languages))
                        )
                    )
                }
                is FetchState.Error -> response.error
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * Each getter returns one shared instance, so every screen collecting it sees the same
     * emissions.
     */
    fun getReferralFlow(): SharedFlow<Voucher> = referralFlow

    fun getErrorFlow(): SharedFlow<String> = errorFlow

    // receives referral code api verifies again emit valid or error
    fun submitReferralCode(referralCode: String) {
        viewModelScope.launch {
            when (val result = voucherUseCase.redeem(RedeemRequest.ReferralCode(referralCode))) {
                is Either.Right -> {
                    val voucher = result.value
                    // Vouchers from any other reward source are dropped silently: nothing is
                    // emitted and KeepUtils is left unchanged.
                    if (voucher.voucherType != RewardSource.REFERRAL) return@launch
                    referralEvents.emit(voucher)
                    // These KeepUtils resets run only after emit returns, which suspends until
                    // every current subscriber has received the voucher.
                    KeepUtils.referral_name = ""
                    KeepUtils.isWaitingForReferralBenefit = false
                }
                is Either.Left -> {
                    // On failure referrer_code is also cleared, which the success path leaves in
                    // place.
                    errorEvents.emit(errorMessage(result.value))
                    KeepUtils.referrer_code = ""
                    KeepUtils.referral_name = ""
                    KeepUtils.isWaitingForReferralBenefit = false
                }
            }
        }
    }

    fun getWhatsNewFlow(): SharedFlow<Any> = whatsNewFlow

    /**
     * Each collector triggers a fresh isBanned() call through onSubscription, so the first value
     * is never cached.
     */
    fun getBannedFlow(): SharedFlow<Boolean> {
        return bannedFlow
    }

    /**
     * Asks the use case on every call, with no caching.
     */
    fun isLiveChatVisible(): Boolean = isLiveChatVisibleUseCase.invoke()

    /**
     * The store, eSIMs and profile tabs map to the primary, secondary and tertiary click tracks.
     */
    fun trackStoreTabSelected(clickText: String?) {
        profileClickTracker.trackPrimaryClick(clickText)
    }

    fun trackEsimsTabSelected(clickText: String?) {
        profileClickTracker.trackSecondaryClick(clickText)
    }

    fun trackProfileTabSelected(clickText: String?) {
        profileClickTracker.trackTertiaryClick(clickText)
    }

    fun onWhatsAppOpened() {
        logScreenStart()
    }

    fun onSupportSkipped() {
        logScreenStart()
    }

    // calls custom error mapper and api then setup common models for analytics
    fun syncUserProfile() {
        viewModelScope.launch {
            // An ApiError raised anywhere in the block ends it in the empty handler. If getUser
            // fails, no user ID is set and nothing is logged.
            recover({
                val raise = ConfiguredRaiser(this, CardsDispatcher)
                val user = raise.unwrapOrRaise(sdk.getUser())
                // The same string ID goes, in this order, to crash reporting, a new FirebaseEvent
                // made for this call, mobilytics and CrashReporter.
                val userId = "${user.id}"
                crashReporting.setUserId(userId)
                val firebaseService = FirebaseEvent(featureFlagUseCase)
                firebaseService.setUserId(userId)
                mobilytics.setUserId(userId)
                CrashReporter.identify(userId)
                eventManager.logScreenView(
                    ProfileEvent(
                        UserFlag.SET_USER_PROFILE,
                        mapOf("user" to user)
                    )
                )
            }) { _: ApiError -> }
        }
    }

    // fetches identity
    fun fetchIdentityStatus() {
        viewModelScope.launch {
            if (isIdentityVerified()) {
                // The check runs in the outer coroutine and the fetch in a nested one. Since
                // postValue updates the value later on the main thread, two quick calls can both
                // pass the check.
                viewModelScope.launch {
                    // A failed fetch stores null, so the next call passes the check again when the
                    // user is logged in and retries the fetch.
                    when (val result = defaultKycResultUseCase.fetchIdentityStatus(true)) {
                        is Either.Right -> identityStatus.postValue(result.value)
                        is Either.Left -> identityStatus.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * This is the same object that isIdentityVerified reads, so a value set through it also
     * changes whether the next fetchIdentityStatus fetches.
     */
    fun getIdentityStatus(): MutableLiveData<IdentityAuthenticationStatus?> = identityStatus

}

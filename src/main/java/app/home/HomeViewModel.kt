/*
 * Loads the signed-in user into home screen states and sets startup analytics properties. Each
 * load goes through loadUser: it fetches the user under a refresh policy, registers the user id
 * and balance with crash reporting and analytics, and localizes the expiry date. It then emits
 * Success or Fail on a shared event flow, and uiState keeps the latest of these. Subscribing to
 * events calls refresh(), which by default loads from the cache first and then fetches again. A
 * separate refreshing flag is seeded from the SDK when it is subscribed to, and callers can also
 * set it directly.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.analytics8.UserFlag
import app.analytics9.AnalyticsTracker
import device.DeviceIdProvider
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics
import preferences.PreferenceStorage
import app.cache.RefreshPolicy
import app.sdk.delegate.SdkApi
import app.util.AppVersionInfo
import app.util.DateLanguageFormatter
import app.util.Identifiable
import arrow.core.raise.either
import com.calralia.analytics.FirebaseEvent
import com.calralia.sdk.model.Language
import com.calralia.sdk.model.User
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ApiError

class HomeViewModel(
    val sdk: SdkApi,
    val mobilytics: Mobilytics,
    val featureFlagUseCase: FeatureFlagChecker,
    val languageCodeHelper: Identifiable,
    private val preferenceStorage: PreferenceStorage,
    private val eventManager: EventTracker,
    private val getDeviceId: DeviceIdProvider,
    private val crashReporting: AnalyticsTracker,
    private val versionNameRetriever: AppVersionInfo,
) : ViewModel() {

    sealed class UiState {
        data object Loading : UiState()
        data object Empty : UiState()
        data class Success(val user: User) : UiState()
        data class Fail(val failure: ApiError) : UiState()

        // A usage refresh announced to the tabs (MySimFragment redraws that eSIM's row); no load emits one yet.
        sealed interface GlobalEvent {
            interface SimUsageUpdatedEvent : GlobalEvent {
                val response: com.calralia.ui.mysims.MySimsViewModel2.SimUsageResponse
            }
        }
    }

    private val eventFlow = MutableSharedFlow<UiState>()
    /**
     * Every new subscriber, including the uiState collector, runs refresh(), so each collection
     * start reloads the user. shareIn keeps its default replay of zero, so a subscriber only sees
     * results emitted after it joined.
     */
    val events = eventFlow
        .shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
        )
        .onSubscription { refresh() }

    // The latest load result, for screens that read the home state (the loyalty screen).
    val uiState = events.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.Loading)

    private val loyaltyScreenVisited = MutableStateFlow(false)

    fun setLoyaltyScreenVisited(visited: Boolean) = loyaltyScreenVisited.update { visited }

    private val isRefreshing = MutableStateFlow(false)
    /**
     * WhileSubscribed restarts the upstream whenever the subscriber count rises from zero, so the
     * value is re-read from the SDK each time.
     */
    private val refreshing = isRefreshing
        .onSubscription { updateRefreshing() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false,
        )

    /**
     * The SDK value arrives asynchronously. An updateRefreshing(Boolean) call made before that
     * read finishes is overwritten by it.
     */
    private fun updateRefreshing() {
        viewModelScope.launch {
            isRefreshing.update { sdk.getRefreshing() }
        }
    }

    // The home activity's sheet controller reports here whether a load of the home state is pending.
    fun updateRefreshing(refreshing: Boolean) = isRefreshing.update { refreshing }

    /**
     * Encodes the flag as "1" or "0" for the IS_V1_POINT_5 user property.
     */
    private fun getV1Point5Flag() = if (featureFlagUseCase.isEnabled(FeatureFlag.V1Point5Enabled)) "1" else "0"

    private fun saveAppLanguage() {
        mobilytics.setProperty(UserProperty.APP_LANGUAGE, languageCodeHelper.identifier)
    }

    /**
     * Clearing firstTime makes trackStartup record FIRST_OPEN_TIME only once. The time is epoch
     * milliseconds written as a string.
     */
    private fun recordFirstOpen() {
        val now = System.currentTimeMillis()
        mobilytics.setProperty(UserProperty.FIRST_OPEN_TIME, now.toString())
        preferenceStorage.firstTime = false
    }

    private fun loadUser(refreshPolicy: RefreshPolicy) {
        viewModelScope.launch {
            either<ApiError, User> {
                // If binding the fetch result raises an ApiError, the rest of the block is
                // skipped, so no ids or properties are set and Fail is emitted.
                val user = ConfiguredRaiser(this, CardsDispatcher).bind(sdk.fetchUser(refreshPolicy))
                val userId = user.id.toString()
                val zenvedexAmount = user.zenvedex.amount
                crashReporting.setUserId(userId)
                FirebaseEvent(featureFlagUseCase).setUserId(userId)
                mobilytics.setProperty(UserProperty.ZENVEDEX_BALANCE, zenvedexAmount)
                mobilytics.setUserId(userId)
                eventManager.logScreenView(
                    screenFlaggedEvent = ProfileEvent(
                        flag = UserFlag.SET_USER_PROFILE,
                        params = mapOf("user" to user),
                    ),
                )

                // The expiry date is kept (localized) only while zenvedex expiration is enabled
                val formattedExpiresDate = if (featureFlagUseCase.isEnabled(FeatureFlag.EnableZenvedexExpiration)) {
                    val languageCode = languageCodeHelper.identifier
                    // A user without expireAt keeps a null date.
                    user.zenvedex.expireAt?.let { dateString ->
                        DateLanguageFormatter.format(dateString, languageCode)
                    }
                } else {
                    null
                }
                // The emitted user differs from the fetched one only in expireAt. It is null
                // whenever the flag is off, so the UI then shows no expiry.
                user.copy(zenvedex = user.zenvedex.copy(expireAt = formattedExpiresDate))
            }.fold(
                { UiState.Fail(it) },
                { UiState.Success(it) },
            ).also {
                // Each call emits once, so a default refresh() emits twice. The two launches run
                // independently, so the emission order follows which one finishes first, not the
                // launch order.
                eventFlow.emit(it)
            }
        }
    }

    /**
     * Matches the app language exactly against each locale. For example, identifier "fr" with
     * locales ["en","fr"] returns "fr", while ["de"] or an empty list returns "en".
     */
    private fun pickSupportedLanguage(languages: List<Language>): String {
        val languageCode = languageCodeHelper.identifier
        languages.forEach {
            if (it.locale == languageCode) {
                return languageCode
            }
        }

        return "en"
    }

    private fun isFirstOpen() = preferenceStorage.firstTime

    /**
     * isFirstOpen must be checked before recordFirstOpen clears the preference, and this order is
     * what limits the first-open time to a single write.
     */
    fun trackStartup() {
        if (isFirstOpen()) {
            recordFirstOpen()
        }
        saveAppLanguage()
        mobilytics.setProperty(UserProperty.DEVICE_ID, getDeviceId())
        mobilytics.setProperty(UserProperty.APP_VERSION, versionNameRetriever.getVersionName())
        mobilytics.setProperty(UserProperty.IS_V1_POINT_5, getV1Point5Flag())
    }

    fun loadLanguages() {
        viewModelScope.launch {
            sdk.fetchLanguages().let {
                when (it) {
                    is FetchState.Content -> {
                        // The languages are saved before the event is logged. The logged value is
                        // the app language only when the fetched list supports it.
                        sdk.saveLanguages(it.value)
                        eventManager.logScreenView(
                            screenFlaggedEvent = ProfileEvent(
                                flag = UserFlag.LANGUAGE,
                                params = mapOf("language" to pickSupportedLanguage(it.value)),
                            ),
                        )
                    }

                    FetchState.Idle -> {}
                    is FetchState.Error -> it.error
                }
            }
        }
    }

    /**
     * With the defaults, a cache-only load is followed by a non-forced load. Passing forceRefresh
     * = true and skipCache = true instead gives a single forced load.
     */
    fun refresh(
        forceRefresh: Boolean = false,
        skipCache: Boolean = false,
    ) {
        // Cached data is emitted first unless the cache is skipped
        if (!skipCache) {
            loadUser(RefreshPolicy.OnlyCache.INSTANCE)
        }

        if (forceRefresh) {
            loadUser(RefreshPolicy.Force.INSTANCE)
        } else {
            loadUser(RefreshPolicy.NoForce.INSTANCE)
        }
    }
}

/*
 * Keeps the profile screen's state and reacts to its two actions. Refresh resolves the language
 * that matches the SDK locale, reads ReferralState.shareLink into selectedCurrency, and logs visit
 * events. Retry clears the SSO flag, logs out with the device id, refreshes the profile and emits
 * a one-off Success or Failure through emitLeft. State changes go out through emitRight as
 * ContentFragmentArgs, and reduceModel, reached through transform, copies exactly one field of
 * ProfileModel per mutation.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import app.viewmodel.FlowViewModel
import com.calralia.mobilytics.event.authentication.LogoutEvent
import com.calralia.sdk.model.Language
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import device.DeviceIdProvider
import dispatch.CardsDispatcher
import app.functional.ErrorWrapper
import flavor.AppFlavor
import flavor.AppFlavorProvider
import kotlinx.coroutines.launch
import analytics.Mobilytics
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import referral2.ReferralState
import result.ApiNoContent

class ProfileViewModel(
    private val appFlavorProvider: AppFlavorProvider,
    private val sdk: CalraliaApi,
    private val getDeviceId: DeviceIdProvider,
    private val mobilytics: Mobilytics,
    private val setIsSsoLoggedInUseCase: SetIsSsoLoggedInUseCase,
    private val eventManager: EventTracker
) : FlowViewModel<ProfileModel, ContentFragmentArgs, InputType>(initialState = ProfileModel()){

    /**
     * The when has no else branch, so a new AppFlavor value will not compile until it is given a
     * branch here.
     */
    fun isDevelopment(): Boolean = when (appFlavorProvider()) {
        AppFlavor.Develop -> true
        AppFlavor.Staging -> true
        AppFlavor.PreProd -> false
        AppFlavor.Production -> false
        AppFlavor.QA -> false
    }

    /**
     * Refresh launches the load coroutine and logs the visit events at once, without waiting for
     * the load to finish.
     */
    fun onIntent(intent: ProfileAction) {
        when (intent) {
            ProfileAction.Refresh -> {
                loadProfile()
                trackProfileVisit()
            }

            ProfileAction.Retry -> updateProfile()
        }
    }

    override fun transform(model: ProfileModel, mutation: ContentFragmentArgs): ProfileModel =
        reduceModel(model, mutation)

    /**
     * Both values load one after the other in one coroutine, so the language reaches the model
     * before the stored string does.
     */
    private fun loadProfile() {
        viewModelScope.launch {
            val settings = fetchProfileSettings()
            emitRight(ContentFragmentArgs.OrdersUiStateLoading(settings))
            val lang = getStoredLanguage()
            emitRight(ContentFragmentArgs.OrdersUiStateError(lang))
        }
    }

    // Picks the language whose locale matches the current locale
    private suspend fun fetchProfileSettings(): FetchState<Language> {
        val callGuard = CallGuard()
        val raiser = ConfiguredRaiser(
            callGuard,
            CardsDispatcher
        )
        // complete() is called on every path before the result is built or the error is mapped. A
        // ResourceException mapped to ApiNoContent becomes Idle rather than Error.
        return try {
            val languages = raiser.unwrapOrRaise(sdk.fetchLanguages())
            val locale = raiser.nonNullOrRaise(sdk.fetchLocale())
            val localeValue = locale.locale
            // firstOrNull gives null when no language's locale matches; when several match, the
            // first in list order wins.
            val language = raiser.nonNullOrRaise(languages.firstOrNull { it.locale == localeValue })
            callGuard.complete()
            FetchState.Content(language)
        } catch (e: ResourceException) {
            callGuard.complete()
            val errorType = ErrorMapper.map(e, callGuard)
            if (errorType is ApiNoContent) {
                FetchState.Idle
            } else {
                FetchState.Error(errorType)
            }
        } catch (t: Throwable) {
            callGuard.complete()
            throw ErrorWrapper.wrap(t)
        }
    }

    /**
     * The logout request runs in a coroutine, while logout() below runs straight away on the
     * caller's thread.
     */
    private fun updateProfile() {
        viewModelScope.launch {
            setIsSsoLoggedInUseCase.execute(false)
            // Loading is on only around logout and is turned off before refreshProfile
            // runs.
            emitRight(ContentFragmentArgs.OrdersUiStateSuccess(true))

            val idFromBackend = getDeviceId()
            val response = sdk.logout(idFromBackend)
            // Loading is switched off before refreshProfile and before any outcome is emitted, so
            // no path leaves showLoading stuck on true.
            emitRight(ContentFragmentArgs.OrdersUiStateSuccess(false))
            // This runs whether or not the logout succeeded, and always before Success or Failure
            // is emitted.
            sdk.refreshProfile()
            // Only Content and Error produce a one-off result; Idle emits nothing.
            when (response) {
                is FetchState.Content<*> -> {
                    emitLeft(InputType.Success)
                }
                is FetchState.Error -> {
                    val error = response.error
                    emitLeft(InputType.Failure)
                }

                FetchState.Idle -> {}
            }

        }
        // Because launch returns at once, these events are tracked before the network logout
        // finishes and whatever its result turns out to be.
        logout()
    }



    private fun logout() {
        mobilytics.track(event = LogoutEvent())
        eventManager.setUserProperty(
            event = AnalyticsEvent(
                event = EventName.logout
            )
        )

    }
    /**
     * Each Refresh records two separate user-property events.
     */
    private fun trackProfileVisit() {
        eventManager.setUserProperty(
            event = AnalyticsEvent(
                event = EventName.visited_profile
            )
        )
        eventManager.setUserProperty(
            event = AnalyticsEvent(
                event = EventName.profilePageView
            )
        )
    }

    /**
     * Not a suspend function. It follows the same mapping as fetchProfileSettings: a value becomes
     * Content, ApiNoContent becomes Idle, other mapped errors become Error.
     */
    private fun getStoredLanguage(): FetchState<String> {
        val callGuard = CallGuard()
        val raiser = ConfiguredRaiser(
            callGuard,
            CardsDispatcher
        )
        return try {
            val language = raiser.nonNullOrRaise(ReferralState.shareLink)
            callGuard.complete()
            FetchState.Content(language)
        } catch (e: ResourceException) {
            callGuard.complete()
            val errorType = ErrorMapper.map(e, callGuard)
            if (errorType is ApiNoContent) {
                FetchState.Idle
            } else {
                FetchState.Error(errorType)
            }
        } catch (t: Throwable) {
            callGuard.complete()
            throw ErrorWrapper.wrap(t)
        }
    }

    /**
     * Example: OrdersUiStateSuccess(true) yields a copy with showLoading = true and the same
     * selectedLanguage and selectedCurrency.
     */
    fun reduceModel(model: ProfileModel, mutation: ContentFragmentArgs): ProfileModel {
        return when (mutation) {
            is ContentFragmentArgs.OrdersUiStateSuccess -> model.copy(showLoading = mutation.value)
            is ContentFragmentArgs.OrdersUiStateError -> model.copy(selectedCurrency = mutation.value)
            is ContentFragmentArgs.OrdersUiStateLoading -> model.copy(selectedLanguage = mutation.value)
        }
    }
}

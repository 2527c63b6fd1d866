/*
 * Drives a card-selection screen: each intent runs in the view-model coroutine scope, where
 * loading fetches the user's cards from the SDK and emits one CardState, and the screen-viewed
 * intent records an analytics event. A failed fetch becomes an Error state, while an error that
 * maps to ApiNoContent resets to Idle. The CallGuard is completed on every path before any state
 * is built or an exception is rethrown.
 */
package app.autorenewal.choose

import androidx.lifecycle.viewModelScope
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import app.viewmodel.FlowViewModel
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import dispatch.CardsDispatcher
import arrow.core.nonFatalOrThrow
import kotlinx.coroutines.launch
import result.ApiNoContent
import result.DataEmpty

class ChooseCardViewModel(
    private val sdk: CalraliaApi,
    private val eventManager: EventTracker,
) : FlowViewModel<CardState, CardState, Nothing>(CardState(FetchState.Idle)) {

    fun onIntent(intent: PaymentMethodEvent) {
        viewModelScope.launch {
            when (intent) {
                is PaymentMethodEvent.LoadPaymentMethods -> emitRight(loadCards())
                PaymentMethodEvent.LogEventChooseCreditCardScreenViewed -> logCardScreenViewed()
            }
        }
    }


    private suspend fun loadCards(): CardState {
        val guard = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(guard, CardsDispatcher)
            val cards = raiser.unwrapOrRaise(sdk.getUserCards())
            // An empty list is not turned into empty Content; it is passed to raise as DataEmpty
            // instead.
            if (cards.isEmpty()) {
                raiser.raise(DataEmpty.INSTANCE)
            }
            guard.complete()
            CardState(FetchState.Content(cards))
        } catch (x: ResourceException) {
            guard.complete()
            val error = ErrorMapper.map(x, guard)
            // An ApiNoContent result maps back to Idle rather than Error, so that case shows no
            // error state.
            if (error is ApiNoContent) CardState(FetchState.Idle) else CardState(
                FetchState.Error(
                    error
                )
            )
        } catch (x: Throwable) {
            guard.complete()
            // Throwables other than ResourceException are not turned into state; they are passed
            // through nonFatalOrThrow and rethrown.
            throw x.nonFatalOrThrow()
        }
    }

    /**
     * The screen-viewed event goes through setUserProperty, not a separate event-tracking call.
     */
    private fun logCardScreenViewed() = eventManager.setUserProperty(
        AnalyticsEvent(
            EventName.event_choose_credit_card_screen_viewed
        )
    )

    // Each new state fully replaces the previous one.
    override fun transform(acc: CardState, new: CardState): CardState = new


}

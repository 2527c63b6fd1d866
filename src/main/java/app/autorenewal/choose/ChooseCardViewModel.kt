package app.autorenewal.choose

import androidx.lifecycle.viewModelScope
import app.analytics8.AnalyticsEvent2
import app.analytics8.AnalyticsEvent3
import app.analytics8.EventTracker
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.sdk.delegate.SdkClient
import app.viewmodel.FlowViewModel
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import dispatch.CardsDispatcher
import failure.ErrorWrapper
import kotlinx.coroutines.launch
import result.ApiError
import result.ApiNoContent
import result.DataEmpty

class ChooseCardViewModel(
    private val sdk: SdkClient,
    private val eventManager: EventTracker,
) : FlowViewModel<CardState>(CardState(FetchState.Idle)) {

    fun onIntent(intent: PaymentMethodEvent) {
        // Each intent runs in its own coroutine, so a load and a log can overlap.
        viewModelScope.launch {
            when (intent) {
                is PaymentMethodEvent.LoadPaymentMethods -> emitRight(loadCards())
                PaymentMethodEvent.LogChooseCreditCardScreenViewed -> logCardScreenViewed()
            }
        }
    }


    private suspend fun loadCards(): CardState {
        val guard = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(guard, CardsDispatcher)
            val cards = raiser.unwrapOrRaise(sdk.getUserCards())
            // An empty list is raised as DataEmpty, so no screen ever gets Content with zero
            // cards.
            if (cards.isEmpty()) {
                raiser.onRaise(DataEmpty)
            }
            // The guard is released on every path, success, mapped failure and rethrow alike,
            // before the state is built or the error leaves.
            guard.release()
            CardState(FetchState.Content(cards))
        } catch (x: ResourceException) {
            guard.release()
            val error = ErrorMapper.map(x, guard) as ApiError
            // ApiNoContent resets the screen to Idle instead of showing an error state.
            if (error is ApiNoContent) CardState(FetchState.Idle) else CardState(
                FetchState.Error(
                    error
                )
            )
        } catch (x: Throwable) {
            guard.release()
            // Throwables other than ResourceException are not turned into state; they are passed
            // through ErrorWrapper and rethrown.
            throw ErrorWrapper.nonFatalOrThrow(x)
        }
    }

    private fun logCardScreenViewed() = eventManager.setUserProperty(
        AnalyticsEvent2(
            AnalyticsEvent3.event_choose_credit_card_screen_viewed
        )
    )

    // Each new state fully replaces the previous one.
    override fun reduce(acc: CardState, new: CardState): CardState = new


}

package checkout2

import androidx.lifecycle.viewModelScope
import app.zenvedex.ZenvedexItem
import app.zenvedex.ZenvedexState
import app.zenvedex.intent.ZenvedexIntent
import app.analytics8.AnalyticsEvent2
import app.analytics8.AnalyticsEvent3
import app.analytics8.EventTracker
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.sdk.delegate.CalraliaApi
import dispatch.CardsDispatcher
import app.sdk.error.ErrorWrapper
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.PriceRequest
import result.ApiNoContent
import result.NotFoundError
import kotlinx.coroutines.launch

class ZenvedexViewModel(
    private val calraliaSDK: CalraliaApi,
    private val eventManager: EventTracker
) : FlowViewModel<ZenvedexState, FetchState>(ZenvedexState(FetchState.Idle)) {

    fun handleIntent(intent: ZenvedexIntent) {
        viewModelScope.launch {
            when (intent) {
                is ZenvedexIntent.LoadPrices ->loadPrices(intent.id)

                ZenvedexIntent.ScreenViewed -> trackScreenViewed()
            }
        }
    }

    /**
     * Fetches prices for the given id and emits either the item list, an error state, or idle when
     * the API reports no content.
     */
    private suspend fun loadPrices(id:Int){
        // The same guard is completed on every exit path and used to resolve raised errors
        val barrier = CallGuard(false)

        val raiser = ConfiguredRaiser<CallGuard>(
            barrier = barrier,
            dispatcher = CardsDispatcher,

        )
        try{
            val result= raiser.dispatchAndRaise(calraliaSDK.getPrices(PriceRequest(id)))

            val prices = result.map {
                ZenvedexItem(it)

            }
            // An empty price list is treated as not found rather than shown as empty content.
            if(prices.isEmpty()){
                raiser.onResult(NotFoundError)
            }
            // The guard is completed before emitting so a later failure cannot leave it open.
            barrier.complete()

            val state=FetchState.Content<ZenvedexItem>(prices)
            emitRight(state)

        }catch (e: ResourceException){
            // Complete the guard first; the error mapper reads it to resolve the raised error.
            barrier.complete()

          val error=  ErrorMapper.map(e, barrier)


            // No content from the API resets the screen to idle instead of showing an error.
            emitRight(if(error is ApiNoContent)FetchState.Idle else FetchState.Error(error))

        }catch (e: Throwable){
            // Unexpected failures still complete the guard before being rethrown wrapped.
            barrier.complete()
            throw ErrorWrapper.wrap(e)
        }

    }

    /**
     * Every fetch state replaces the prices field, so the last emission wins.
     */
    override fun transform(
        model: ZenvedexState,
        mutation: FetchState,
    ): ZenvedexState =
        model.copy(prices = mutation)

    private fun trackScreenViewed(){
        eventManager.setUserProperty(AnalyticsEvent2(AnalyticsEvent3.event_apply_code_zenvedex_screen_viewed))
    }
}

/*
 * Loads Zenvedex prices for an id and publishes them as a fetch state, and it records a
 * screen-viewed analytics event. loadPrices guards the SDK call with a CallGuard and a
 * ConfiguredRaiser and emits Content, Idle or Error. transform stores each emitted state as the
 * model's prices.
 */
package checkout2

import androidx.lifecycle.viewModelScope
import app.zenvedex.ZenvedexItem
import app.zenvedex.ZenvedexState
import app.zenvedex.intent.ZenvedexIntent
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.sdk.delegate.CalraliaApi
import dispatch.CardsDispatcher
import app.functional.ErrorWrapper
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.PriceRequest
import result.ApiNoContent
import result.NotFoundError
import kotlinx.coroutines.launch

class ZenvedexViewModel(
    private val calraliaSDK: CalraliaApi,
    private val eventManager: EventTracker
) : FlowViewModel<ZenvedexState, FetchState<List<ZenvedexItem>>, Nothing>(ZenvedexState(FetchState.Idle)) {

    fun handleIntent(intent: ZenvedexIntent) {
        viewModelScope.launch {
            when (intent) {
                is ZenvedexIntent.LoadPrices ->loadPrices(intent.id)

                ZenvedexIntent.ScreenViewed -> trackScreenViewed()
            }
        }
    }

    /**
     * On the success path it unwraps the SDK result, wraps each price in a ZenvedexItem, and
     * completes the guard before emitting Content.
     */
    private suspend fun loadPrices(id:Int){
        // The same guard is completed on every exit path and used to resolve raised errors
        val barrier = CallGuard(false)

        val raiser = ConfiguredRaiser(
            raise = barrier,
            configuration = CardsDispatcher,

        )
        try{
            val result= raiser.unwrapOrRaise(calraliaSDK.getPrices(PriceRequest(id)))

            val prices = result.map {
                ZenvedexItem(it)

            }
            // An empty list is raised as NotFoundError rather than shown as empty content.
            if(prices.isEmpty()){
                raiser.raise(NotFoundError)
            }
            barrier.complete()

            val state=FetchState.Content<List<ZenvedexItem>>(prices)
            emitRight(state)

        }catch (e: ResourceException){
            barrier.complete()

          val error=  ErrorMapper.map(e, barrier)


            // ApiNoContent resets the screen to Idle, and every other mapped error is shown as
            // Error.
            emitRight(if(error is ApiNoContent)FetchState.Idle else FetchState.Error(error))

        }catch (e: Throwable){
            barrier.complete()
            // Non-resource failures are wrapped and rethrown inside the launched coroutine.
            throw ErrorWrapper.wrap(e)
        }

    }

    override fun transform(
        model: ZenvedexState,
        mutation: FetchState<List<ZenvedexItem>>,
    ): ZenvedexState =
        model.copy(prices = mutation)

    private fun trackScreenViewed(){
        // Screen views are recorded through setUserProperty with the apply-code screen event.
        eventManager.setUserProperty(AnalyticsEvent(EventName.event_apply_code_zenvedex_screen_viewed))
    }
}

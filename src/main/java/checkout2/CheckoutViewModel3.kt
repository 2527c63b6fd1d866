package checkout2

import androidx.lifecycle.viewModelScope
import app.sdk.delegate.SdkApi
import arrow.core.raise.fold
import dispatch.CardsDispatcher
import result.ApiError
import result.ApiNoContent
import result.DataEmpty
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import kotlinx.coroutines.launch
import app.viewmodel.FlowViewModel

/**
 * Holds checkout state and loads the user's saved cards when asked. Each load replaces the
 * previous state rather than merging with it.
 */
class CheckoutViewModel3(
    private val sdk: SdkApi
) : FlowViewModel<CheckoutState2, CheckoutState2, Nothing>(CheckoutState2(FetchState.Idle)) {

    /**
     * The newest state always wins; the accumulated state is discarded.
     */
    override fun transform(acc: CheckoutState2, new: CheckoutState2) = new

    fun dispatch(intent: CheckoutEvent) {
        viewModelScope.launch {
            when (intent) {
                is CheckoutEvent.LoadSavedCardsEvent -> {
                    emitRight(loadMethods())
                }
            }
        }
    }


    /**
     * Maps the card fetch into a single FetchState: Content for a non-empty list, Idle for
     * ApiNoContent, Error for any other ApiError.
     */
    private suspend fun loadMethods() =
        CheckoutState2(
            fold(block = {
                with(ConfiguredRaiser(this, CardsDispatcher)) {
                    // bind() short-circuits into recover on a failed call, so later lines run only
                    // with a successful response.
                    val response = sdk.getUserCards().bind()
                    // An empty card list is raised as DataEmpty
                    if (response.isEmpty()) raise(DataEmpty.INSTANCE)
                    FetchState.Content(response)
                }
            }, recover = { error: ApiError ->
                // No content falls back to the idle state
                if (error is ApiNoContent) {
                    FetchState.Idle
                } else {
                    FetchState.Error(error)
                }
            }, transform = { it })
        )


}

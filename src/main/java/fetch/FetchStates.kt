package fetch

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import arrow.core.raise.recover
import config.BaseComponent
import dispatch.CardsDispatcher
import result.ApiError
import result.ApiNoContent

/** Runs [block] in a raise scope: its value as Content, a raised no-content as Idle, any other error as Error. */
inline fun <A> fetchState(configuration: BaseComponent = CardsDispatcher, block: ConfiguredRaiser.() -> A): FetchState<A> =
    recover({ FetchState.Content(ConfiguredRaiser(this, configuration).block()) }) { error: ApiError ->
        if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
    }

/** One branch per state; Idle is still loading. */
inline fun <T, R> FetchState<T>.fold(onLoading: () -> R, onContent: (T) -> R, onError: (ApiError) -> R): R = when (this) {
    is FetchState.Idle -> onLoading()
    is FetchState.Content -> onContent(value)
    is FetchState.Error -> onError(error)
}

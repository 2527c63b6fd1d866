// Maps a loaded value of a FetchState, keeping Idle and Error; OrderDetailViewModel's reducer calls it.
package app.orderdetail

import app.fetch.flow.FetchState

internal inline fun <T, R> FetchState<T>.flatMapData(transform: (T) -> R): FetchState<R> = when (this) {
    is FetchState.Content -> FetchState.Content(transform(value))
    is FetchState.Error -> this
    FetchState.Idle -> FetchState.Idle
}

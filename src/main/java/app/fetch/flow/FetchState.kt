/*
 * Three states of a fetch: nothing yet, a value, or an ApiError.
 */
package app.fetch.flow

import result.ApiError

sealed interface FetchState<out T> {
    data object Idle : FetchState<Nothing>
    data class Content<out T>(val value: T) : FetchState<T>
    data class Error(val error: ApiError) : FetchState<Nothing>
}

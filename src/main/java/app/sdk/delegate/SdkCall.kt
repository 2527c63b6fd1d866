package app.sdk.delegate

import app.fetch.flow.FetchState
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import result.ApiError
import result.ApiNoContent

/**
 * Runs SDK calls in one either block: a failed call, an empty answer or a raised error ends the
 * block as a Left.
 */
inline fun <T> sdkCall(block: SdkCall.() -> T): Either<ApiError, T> = either { SdkCall(this).block() }

class SdkCall(raise: Raise<ApiError>) : Raise<ApiError> by raise {
    fun <A> FetchState<A>.bind(): A = when (this) {
        is FetchState.Idle -> raise(ApiNoContent)
        is FetchState.Content -> value
        is FetchState.Error -> raise(error)
    }
}

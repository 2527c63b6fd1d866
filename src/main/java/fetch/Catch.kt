package fetch

import app.fetch.flow.FetchState
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import result.ApiError
import result.ApiNoContent
import result.NotFoundError

/** The raise scope of [catch]: backend states and nullable values give their value or raise. */
class CatchScope(raise: Raise<ApiError>) : Raise<ApiError> by raise {
    /** Idle raises ApiNoContent, Error its own error. */
    fun <A> FetchState<A>.getOrRaise(): A = when (this) {
        is FetchState.Idle -> raise(ApiNoContent)
        is FetchState.Content -> value
        is FetchState.Error -> raise(error)
    }

    /** Null raises NotFoundError. */
    fun <A> A?.orRaise(): A = this ?: raise(NotFoundError)
}

/** Runs [block]: its value on the right, or the first error it raised on the left. */
inline fun <A> catch(block: CatchScope.() -> A): Either<ApiError, A> = either { CatchScope(this).block() }

/** Runs the call [block]: its value on the right, its error (ApiNoContent for Idle) on the left. */
inline fun <A> fetchAction(block: () -> FetchState<A>): Either<ApiError, A> = catch { block().getOrRaise() }

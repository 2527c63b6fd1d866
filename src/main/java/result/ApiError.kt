package result

/**
 * A failed call to the backend or the local store. Raised through the either/raise scopes and
 * read back by the view models; an open interface so the Java singletons beside it can implement it.
 */
interface ApiError

/** 404: the resource is not there (also raised by the stores on a cache miss that holds nothing). */
data object NotFoundError : ApiError

/** 302, 307 and 308: the backend redirected the call. */
data object RedirectError : ApiError

/** 401: the session is not accepted (callers also write this as ErrorState or Unauthorized). */
data object UnauthorizedError : ApiError

/**
 * Any other status that is not a success and has no result of its own (callers also write this
 * as UnexpectedStatusError or UnknownStatusError).
 */
data object ClientErrorState : ApiError

/** The device could not reach the backend (no connection, unknown host). */
data object NetworkError : ApiError

/**
 * The call was cancelled, or a cached value was missing or expired and was not fetched (the
 * companion); [ValueInvariant]: a value failed its own check (the card input validators).
 */
sealed interface Cancellation : ApiError {
    companion object : Cancellation {
        override fun toString() = "Cancellation"
    }

    data object ValueInvariant : Cancellation
}

/** The call succeeded without a body; the view models show it as an idle or empty state. */
data object ApiNoContent : ApiError

/** An unexpected throwable, kept as the cause (callers also write this as UnexpectedError). */
data class ErrorSignal(val throwable: Throwable) : ApiError

/**
 * A status that carries the backend's message body (400, 403, 409, 422, 429); [messageData] is
 * null when the body held none.
 */
data class MessageResult(val messageData: MessageData?) : ApiError

/** The backend's message body: its code (e.g. "validation"), title and message. */
data class MessageData(
    val code: String,
    val title: String,
    val message: String,
)

/** The country's packages could not be had (the call or its answer failed). */
data object PackagesUnavailable : ApiError

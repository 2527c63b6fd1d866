/*
 * Runs a suspending block on the receiver context and returns any Throwable it throws,
 * cancellation included, as a failed Result.
 */
package app.domain.repository

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun <T> CoroutineContext.runCatchingSuspend(
    onFailure: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> T,
): Result<T> = withContext(this) {
    runCatching {
        // Children that the block launches are awaited, so their failures also end up in the
        // Result.
        coroutineScope {
            block()
        }
    }.onFailure { exception ->
        onFailure?.invoke(exception)
    }
}

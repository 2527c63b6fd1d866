/*
 * Exposes a nullable StateFlow as a repository that waits for its first non-null value, and bounds
 * any repository load with a timeout that returns a Result.
 */
package app.domain.repository

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

fun <T : Any> StateFlow<T?>.asValueSource(): SuspendingRepository<T?> = object : SuspendingRepository<T?> {
    override suspend fun load(): T? {
        value?.let { return it }
        return filterNotNull().first()
    }
}

suspend fun <T> SuspendingRepository<T>.awaitValueWithTimeout(
    timeoutMillis: Long,
    timeoutMessage: () -> String,
): Result<T> {
    val value = withTimeoutOrNull(timeoutMillis) {
        load()
    }
    // A null from load() also fails here, just like a timeout.
    if (value != null) {
        return Result.success(value)
    }
    return Result.failure(IllegalStateException(timeoutMessage()))
}

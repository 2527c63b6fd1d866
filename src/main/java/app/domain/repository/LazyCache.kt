package app.domain.repository

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Shared lazy-loading cache with optional in-memory retention.
 *
 * This utility ensures thread-safe lazy loading with single-flight semantics:
 * - Multiple concurrent calls during loading will wait for the same load operation
 * - Cancelled loads don't get cached, allowing retry
 * - Failed loads can be retried on next call
 *
 * @param factory Suspend function that creates the value when it's first accessed
 * @param keepDataInMemory Whether to keep the loaded data in memory
 * @param onClear Optional callback invoked before waiting for the load job
 */
internal class LazyCache(
    private val factory: suspend () -> Any,
    private val keepDataInMemory: (Any) -> Boolean = { false },
    private val onClear: (() -> Unit)? = null,
) {
    @Volatile
    private lateinit var data: Any
    @Volatile
    private var loaded: Boolean = false
    @Volatile
    private var loadJob: Deferred<Any>? = null
    private val lock = Any()

    suspend fun get(): Any {
        while (true) {
            // Fast path without the lock; the volatile flag makes data visible once loaded is
            // true.
            if (loaded) {
                return data
            }

            val result = coroutineScope {
                val job = synchronized(lock) {
                    // Double-check after acquiring lock
                    if (loaded) {
                        return@coroutineScope data
                    }

                    // Reuse existing job if present and not cancelled
                    val existingJob = loadJob
                    // A cancelled job is replaced so one caller's cancellation does not fail the
                    // others permanently.
                    if (existingJob != null && !existingJob.isCancelled) {
                        return@synchronized existingJob
                    }

                    // Create the load job if needed
                    launchLoad(this)
                }

                // Catching only cancellation means a factory exception propagates to every waiter
                // and, since loadJob stays set to the failed job, later calls rethrow it too.
                try {
                    // Execute optional callback before waiting
                    onClear?.invoke()
                    job.await()
                } catch (e: CancellationException) {
                    // If the job was cancelled, retry loading
                    null // Return null to trigger another loop iteration
                }
            }

            // If we got a result, return it. Otherwise, loop to retry.
            if (result != null) {
                return result
            }
        }
    }

    /**
     * Creates and launches the load job.
     * Must be called while holding the lock.
     *
     * Note: The job reference is cleared inside the job itself, under the lock,
     * after the result has been stored.
     */
    private fun launchLoad(scope: CoroutineScope): Deferred<Any> {
        lateinit var job: Deferred<Any>
        // The job starts lazily, so it runs only when the first caller awaits it inside that
        // caller's scope; cancelling that caller cancels the shared job too.
        job = scope.async(start = CoroutineStart.LAZY) {
            val data = factory()
            synchronized(lock) {
                // When keepDataInMemory returns false, nothing is retained and every later get()
                // runs the factory again.
                if (keepDataInMemory(data)) {
                    this@LazyCache.data = data
                    loaded = true
                }
                // Clear the job reference inside the lock after storing the result
                loadJob = null
            }
            data
        }
        // Set while the caller still holds the lock, so no second job can be created before the
        // first is published.
        loadJob = job
        return job
    }
}

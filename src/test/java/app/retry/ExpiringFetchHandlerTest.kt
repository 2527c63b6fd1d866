/*
 * Runs four handler constructors of the same shape over one storing handler. For each, a pair is
 * stored under a key and then read back on a miss. Within the expiry the read reaches the store;
 * past the expiry it is cancelled.
 */
package app.retry

import app.cache.CacheEvent
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.ApiError
import result.Cancellation

// The expiring fetch handlers and the timeout interceptors store an expiry on a hit and read it on a miss.
class ExpiringFetchHandlerTest {

    private val store = EventHandler { _, input -> "stored ${(input as CacheEvent).key}" }

    /**
     * Runs the block inside an either scope through a ConfiguredRaiser, so a raised error becomes
     * Left and a returned value becomes Right.
     */
    private fun run(block: suspend ConfiguredRaiser.() -> Any?): Either<ApiError, Any?> =
        runBlocking { either { ConfiguredRaiser(this, CardsDispatcher).block() } }

    @Test
    fun aMissGivesTheStoredValueOnlyBeforeItsExpiry() {
        listOf<(ExpiryPolicy, EventHandler) -> EventHandler>(
            ::ExpiringFetchHandler, ::ExpiringPackageFetchHandler, ::RetryTimeoutInterceptor, ::TimeoutInterceptor,
        ).forEachIndexed { i, handler ->
            val fresh = handler(ExpiryPolicy.AfterDuration(1.hours), store)
            // Keys carry the loop index, so no two passes read or write the same key.
            run { sendPair(fresh, "fresh$i", "value") }
            assertEquals(Either.Right("stored fresh$i"), run { sendToSource(fresh, "fresh$i") })

            val expired = handler(ExpiryPolicy.AfterDuration(Duration.ZERO), store)
            run { sendPair(expired, "expired$i", "value") }
            // With a zero expiry, sleeping 2 ms puts the clock past the expiry time before the
            // read.
            Thread.sleep(2)
            assertEquals(Either.Left(Cancellation), run { sendToSource(expired, "expired$i") })
        }
    }
}

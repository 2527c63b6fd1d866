/*
 * Checks TimedRetryCollector. Sending a pair stores a retry time, and a later miss reloads from
 * the source only once that time has passed or when the fetch is forced. A failed reload removes
 * the stored entry and raises the source's error.
 */
package app.retry

import app.cache.CacheEntry
import app.cache.CacheEvent
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.Either
import arrow.core.raise.either
import config.BaseComponent
import config.RaiserConfiguration
import dispatch.CardsDispatcher
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.ApiError
import result.Cancellation
import result.NetworkError
import result.NotFoundError

class TimedRetryCollectorTest {

    /**
     * Answers every miss with "loaded" and the key, so a reload is visible in the result.
     */
    private val source = EventHandler { _, input -> "loaded ${(input as CacheEvent).key}" }

    /**
     * The default configuration is CardsDispatcher; wrapping it in a RaiserConfiguration gives the
     * forced fetch used below.
     */
    private fun run(config: BaseComponent = CardsDispatcher, block: suspend ConfiguredRaiser.() -> Any?): Either<ApiError, Any?> =
        runBlocking { either { ConfiguredRaiser(this, config).block() } }

    @Test
    fun missReloadsOnlyOnceTheStoredRetryTimeHasPassed() {
        val due = TimedRetryCollector(ExpiryPolicy.AfterDuration(Duration.ZERO), source)
        run { sendPair(due, "due", listOf(1)) }
        // The zero duration expires at once, and the 2 ms sleep puts the clock past it.
        Thread.sleep(2)
        assertEquals(Either.Right("loaded due"), run { sendToSource(due, "due") })

        val later = TimedRetryCollector(ExpiryPolicy.AfterDuration(1.hours), source)
        run { sendPair(later, "later", listOf(1)) }
        assertEquals(Either.Left(Cancellation), run { sendToSource(later, "later") })
        // A forced fetch skips the stored time.
        assertEquals(Either.Right("loaded later"), run(RaiserConfiguration(CardsDispatcher)) { sendToSource(later, "later") })
    }

    @Test
    fun failedReloadDropsTheStoredTimeAndRaisesTheSourceError() {
        // Passes a CacheHit's value through and raises NetworkError for any other input, so every
        // reload fails.
        val failing = TimedRetryCollector(ExpiryPolicy.AfterDuration(Duration.ZERO), EventHandler { raiser, input ->
            if (input is app.cache.CacheHit) input.value else raiser.raiseError(NetworkError)
        })
        run { sendPair(failing, "f", listOf(1)) }
        Thread.sleep(2)
        assertEquals(Either.Left(NetworkError), run { sendToSource(failing, "f") })
        // The entry's type name is List's qualified name, matching the list stored under "f".
        // Reading it through the dispatcher's policy now finds nothing.
        val entry = CacheEntry("f", List::class.qualifiedName.toString())
        assertEquals(Either.Left(NotFoundError), run { sendToSource(CardsDispatcher.policy, entry) })
    }
}

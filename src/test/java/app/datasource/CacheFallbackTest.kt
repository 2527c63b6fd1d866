/*
 * Tests the error path and the store fallbacks of the data sources. CallGuard raises a
 * ResourceException, and ErrorMapper reads it back only through the same guard. The
 * CardsDispatcher.policy store answers a written key and raises NotFoundError once the key is
 * dropped. StoreFirstDataSource and MainFirstDataSource each try one source first and use the
 * other only for errors their predicate accepts. Each block runs through run, which turns a raised
 * error into Either.Left and a returned value into Either.Right.
 */
package app.datasource

import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import result.ApiError
import result.NetworkError
import result.NotFoundError

class CacheFallbackTest {

    /**
     * Builds a ConfiguredRaiser inside an either scope, so a raise in the block ends it as Left,
     * and blockRunning blocks the test until the suspend block is done.
     */
    private fun run(block: suspend ConfiguredRaiser.() -> Any?): Either<ApiError, Any?> = runBlocking {
        either { ConfiguredRaiser(this, CardsDispatcher).block() }
    }

    /**
     * Raises NetworkError for any input, so it stands for a store or main source that always
     * fails.
     */
    private val failing = EventHandler { raiser, _ -> raiser.raiseError(NetworkError) }

    @Test
    fun guardReadsBackOnlyItsOwnRaise() {
        val guard = CallGuard(false)
        // The exception thrown by raise carries NotFoundError, and only the guard that threw it
        // maps it back; a second, fresh guard rethrows it.
        val own = assertThrows(ResourceException::class.java) { guard.raise(NotFoundError) }
        assertEquals(NotFoundError, ErrorMapper.map(own, guard))
        assertThrows(ResourceException::class.java) { ErrorMapper.map(own, CallGuard(false)) }
        // Once complete is called, raise throws IllegalStateException instead of a
        // ResourceException.
        guard.complete()
        assertThrows(IllegalStateException::class.java) { guard.raise(NotFoundError) }
    }

    @Test
    fun storeKeepsHitsAnswersMissesAndDrops() {
        val store = CardsDispatcher.policy
        // Writes 5 under "k" and reads it back in the same block.
        assertEquals(Either.Right(5), run { sendPair(store, "k", 5); sendToSource(store, "k") })
        // handleMiss drops "k", so the read that follows raises NotFoundError.
        assertEquals(Either.Left(NotFoundError), run { store.handleMiss(this, MissRequest("k")); sendToSource(store, "k") })
    }

    @Test
    fun storeFirstFallsBackToMainOnlyForAcceptedErrors() {
        val store = CardsDispatcher.policy
        val main = EventHandler { _, input -> "fetched ${(input as CacheMiss).key}" }
        // The store has nothing for "a" and raises NotFoundError, which the predicate accepts, so
        // main answers with "fetched a".
        val fromMain = StoreFirstDataSource(store, main, { it == NotFoundError }, { false })
        assertEquals(Either.Right("fetched a"), run { fromMain.fetch(this, CacheMiss("a")) })
        // The main result was written back to the store, so the next read is a hit.
        assertEquals(Either.Right("fetched a"), run { sendToSource(store, "a") })
        // The failing store raises NetworkError, which the predicate rejects, so main is never
        // asked and the error is returned.
        val noFallback = StoreFirstDataSource(failing, main, { it == NotFoundError }, { false })
        assertEquals(Either.Left(NetworkError), run { noFallback.fetch(this, CacheMiss("b")) })
    }

    @Test
    fun mainFirstServesTheStoreWhenMainFails() {
        val store = CardsDispatcher.policy
        // Seeds "c" with "kept" outside run and discards the result.
        runBlocking { either<ApiError, Any?> { ConfiguredRaiser(this, CardsDispatcher).sendPair(store, "c", "kept") } }
        // Main always raises NetworkError, which the predicate accepts, so the store is read next.
        val source = MainFirstDataSource(failing, store, { it == NetworkError })
        assertEquals(Either.Right("kept"), run { source.fetch(this, CacheMiss("c")) })
        // The store holds nothing for "d": the main source's error is the one raised.
        assertEquals(Either.Left(NetworkError), run { source.fetch(this, CacheMiss("d")) })
    }
}

/*
 * Tests the endpoint use cases over a Deferred store. EndpointResolver falls back to the
 * configured default when the store fails, and EndpointSaver returns the saved endpoint or the
 * raised error. AvailabilityChecker reports true only when the store's fetch returns.
 */
package app.endpoint

import app.datasource.Deferred
import app.datasource.wrap
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import dispatch.CardsDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import result.NetworkError

class EndpointUseCasesTest {
    /**
     * Unconfined keeps every use case on the test's runBlocking thread.
     */
    private val dispatchers = DispatcherProvider { Dispatchers.Unconfined }
    /**
     * Raises NetworkError for any payload.
     */
    private val failing = object : Deferred {
        override suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any? = raiser.raiseError(NetworkError)
    }

    @Test
    fun savedEndpointWinsOverTheConfiguredDefault() = runBlocking {
        val store = CardsDispatcher.policy.wrap()
        // Endpoint.QA.value is the default used while nothing is saved.
        val resolver = EndpointResolver(store, dispatchers, Endpoint.QA.value)
        assertEquals(Endpoint.QA, resolver.resolveEndpoint())

        // A successful save returns the endpoint as Right, and the same resolver then reads it.
        assertEquals(Either.Right(Endpoint.Staging), EndpointSaver(store, dispatchers).saveEndpoint(Endpoint.Staging))
        assertEquals(Endpoint.Staging, resolver.resolveEndpoint())
    }

    @Test
    fun storeFailuresBecomeTheDefaultAnErrorOrFalse() = runBlocking {
        // The failing store gives the configured default, which here is Production.
        assertEquals(Endpoint.Production, EndpointResolver(failing, dispatchers, Endpoint.Production.value).resolveEndpoint())
        // The save returns the store's NetworkError as Left.
        assertEquals(Either.Left(NetworkError), EndpointSaver(failing, dispatchers).saveEndpoint(Endpoint.Dev))
        assertFalse(AvailabilityChecker(failing, dispatchers).checkAvailability())
        // Returns Unit for any payload, so the availability check passes.
        val accepting = object : Deferred {
            override suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any? = Unit
        }
        assertTrue(AvailabilityChecker(accepting, dispatchers).checkAvailability())
    }
}

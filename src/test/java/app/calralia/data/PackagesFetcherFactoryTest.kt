/*
 * Registers a user on the stub so the client is signed in, then lists currencies through the
 * function the factory builds. A failed fetch gives an empty list rather than an exception.
 */
package app.calralia.data

import stubs.client
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The list of currencies the user can pick from, over the app's API client and the stub backend.
@RunWith(RobolectricTestRunner::class)
class PackagesFetcherFactoryTest {

    /**
     * Each test instance starts its own stub, which `stop` closes after the test.
     */
    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun theCurrenciesComeWithTheAccountsOwnSelectedAndAFailedFetchGivesNone() = runBlocking {
        val api = stub.client()
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        // `create` returns a function, which is called at once to fetch.
        val currencies = PackagesFetcherFactory.create(api)()
        assertEquals(listOf(Triple("USD", "US Dollar", true), Triple("EUR", "Euro", false)),
            currencies.map { Triple(it.code, it.title, it.selected) })

        // After closing, the server is unreachable, so the fetch fails.
        stub.close()
        assertEquals(emptyList<Any>(), PackagesFetcherFactory.create(api)())
    }
}

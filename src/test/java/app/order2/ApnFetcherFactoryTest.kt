/*
 * Runs the use case built by ApnFetcherFactory against the stub backend, first with no user and
 * then after registering and issuing two sims. The same instance serves both calls, so only the
 * backend state changes between them.
 */
package app.order2

import stubs.client
import app.di2.DispatcherProvider
import arrow.core.Either
import com.calralia.sdk.model.Register
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The installations saved for offline use, through the app's use case over its API client and the stub.
@RunWith(RobolectricTestRunner::class)
class ApnFetcherFactoryTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val installations = ApnFetcherFactory.create(DispatcherProvider { Dispatchers.Unconfined }, api)

    @After
    fun stop() = stub.close()

    @Test
    fun eachOfTheUsersEsimsComesWithItsActivationCodeAndGuestsGetNone() = runBlocking {
        // No user has registered yet, and the call answers Failure.
        assertEquals(Either.Left(GetGardaTixInstructionListUseCase.Failure), installations.execute(true))

        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        // issueSim returns the new sim's id. The saved list must hold these ids in the same order.
        val sims = listOf(stub.issueSim("ana@example.com", 101), stub.issueSim("ana@example.com", 200))
        val saved = (installations.execute(false) as Either.Right).value
        assertEquals(sims, saved.map { it.id })
        // Every saved entry needs a matching id, and its lpa string must end with that id.
        assertEquals(sims.map { true }, saved.map { it.matchingId != null && it.lpa!!.endsWith(it.matchingId!!) })
    }
}

/*
 * Builds three users on the stub: Ana, who shares her code, Bob, who claims it, and a client that
 * never registers. Only Ana's code is claimed, so only she has an earning, Bob's list is empty and
 * the unregistered client is refused.
 */
package app.calralia.data

import stubs.client
import app.fetch.flow.FetchState
import arrow.core.Either
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.UnauthorizedError
import stubs.StubBackend

// The referral earnings use case over the app's API client, pointed at the stub backend.
@RunWith(RobolectricTestRunner::class)
class PackagesFetcherTest {

    private val stub = StubBackend.start()

    /**
     * Each call gives a new client, so each registration below acts as a separate user.
     */
    private fun client() = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun aReferrerEarnsARewardForEachClaimOfItsCodeAndGuestsAreRefused() = runBlocking {
        val ana = client()
        ana.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        // Ana's share code is what Bob claims next.
        val code = (ana.getShareCode() as FetchState.Content).value.code
        val bob = client()
        bob.register(Register("Bob", null, false, "bob@example.com", "secret2", "secret2", ""))
        bob.applyReferralCode(code)

        val earned = (PackagesFetcher(ana).load() as Either.Right).value
        // One claim gives exactly one "Referral reward" row of "$3.00".
        assertEquals(listOf("Referral reward" to "$3.00"), earned.map { it.title to it.amount.formatted })
        assertEquals(Either.Right(emptyList<Any>()), PackagesFetcher(bob).load())
        // A client that never registered is refused with UnauthorizedError.
        assertEquals(Either.Left(UnauthorizedError), PackagesFetcher(client()).load())
    }
}

/*
 * Builds the SAR request use case from SarRequestUseCaseFactory over a stub backend, registers a
 * user, then checks the flag gate and the daily request limit.
 */
package com.calralia.user.usecase

import stubs.client
import arrow.core.Either
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Cancellation
import stubs.StubBackend

// The data-request call against the stub backend, as the graph builds it from the factory.
@RunWith(RobolectricTestRunner::class)
class SarRequestUseCaseTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own stub backend, closed
     * again in stop.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun threeRequestsADayThenTheLimitAndNoneWhileTheFlagIsOff() = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        // With the flag lambda returning false the call ends in Left(Cancellation). The three
        // successes that follow show this call used none of the day's allowance.
        assertEquals(Either.Left(Cancellation), SarRequestUseCaseFactory.create(api) { false }.execute())
        val request = SarRequestUseCaseFactory.create(api) { true }
        // Three enabled calls succeed. The fourth gets the backend's TooManyAttempts, with its
        // message and title.
        repeat(3) { assertTrue(request.execute().getOrNull() is SarRequestCode.Success) }
        assertEquals(
            Either.Right(SarRequestCode.TooManyAttempts("You can make up to 3 requests per day", "Limit reached")),
            request.execute(),
        )
    }
}

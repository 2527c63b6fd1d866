/*
 * Lists Ana's eSIMs through InstructionsRepositoryImpl over the stub, with a fake instructions use
 * case that always fails and records its force flag. A forced list with two issued eSIMs asks for
 * instructions twice, first unforced and then forced. An unforced archived list asks for none.
 */
package app.calralia.gateway

import stubs.client
import app.di2.DispatcherProvider
import app.order2.GetGardaTixInstructionListUseCase
import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Register
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// My eSIMs: the list use case over the app's API client, pointed at the stub by the environment's base URL.
@RunWith(RobolectricTestRunner::class)
class MySimsRepositoryTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    // The installation instructions cached so far, by eSIM id; each call records its force flag.
    private val instructionCalls = mutableListOf<Boolean>()
    /**
     * Always answers Failure, so the repository never gets any instructions.
     */
    private val instructions = object : GetGardaTixInstructionListUseCase {
        override suspend fun execute(forceRefresh: Boolean): Either<GetGardaTixInstructionListUseCase.Failure, List<GardaTix>> {
            instructionCalls += forceRefresh
            return Either.Left(GetGardaTixInstructionListUseCase.Failure)
        }
    }

    /**
     * Unconfined runs the repository's work on the runBlocking thread.
     */
    private val mySims = InstructionsRepositoryImpl(DispatcherProvider { Dispatchers.Unconfined }, api, instructions)

    private val ana = Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")

    @After
    fun stop() = stub.close()

    @Test
    fun theUsersEsimsAreListedAndMissingInstructionsAreFetchedAgain() = runBlocking {
        api.register(ana)
        // Two eSIMs are issued to Ana; their ids are compared below.
        val first = stub.issueSim("ana@example.com", 101)
        val second = stub.issueSim("ana@example.com", 100)

        val sims = (mySims.getMySims(ListFilter.Normal, forceRefresh = true) as Either.Right).value
        // The ids come back in issue order.
        assertEquals(listOf(first, second), sims.map { it.id })
        // While the fake keeps failing, instructions were requested once without force and once
        // with it.
        assertEquals(listOf(false, true), instructionCalls)

        instructionCalls.clear()
        // An archived list without force made no instruction request.
        mySims.getMySims(ListFilter.Archived, forceRefresh = false)
        assertEquals(emptyList<Boolean>(), instructionCalls)
    }
}

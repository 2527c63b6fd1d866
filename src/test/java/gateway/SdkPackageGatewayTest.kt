/*
 * Runs each eSIM action of SdkPackageGateway against the stub backend through a real API client. A
 * user is registered and the stub issues a sim for them. Rename, archive, restore, birthday update
 * and the removal call are then made in turn. Successful calls return Either.Right with the
 * backend's reply. Once the sim is gone, archiving it again returns a Left that carries
 * errorMessage(NotFoundError).
 */
package gateway

import stubs.client
import app.calralia.gateway.PackageRepositoryContract
import arrow.core.Either
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.RenameSimRequest
import errors.errorMessage
import esim.requests.KycBirthday
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.NotFoundError
import stubs.StubBackend

// The eSIM detail's own actions (rename, archive, restore, birthday, delete) through the gateway the graph
// hands it, over the app's API client pointed at the stub by the environment's base URL.
@RunWith(RobolectricTestRunner::class)
class SdkPackageGatewayTest {

    /**
     * Started per test instance and closed in stop after each test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun anEsimsActionsReachTheBackendAndAGoneEsimAnswersTheErrorsMessage() = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        // issueSim takes the registered email, so it follows the register call.
        val sim = PackageRequest(stub.issueSim("ana@example.com", 101))
        val gateway = SdkPackageGateway(api)

        assertEquals("Trip", (gateway.renameSim(sim, RenameSimRequest("Trip")) as Either.Right).value.label)
        assertEquals("sim.archived", (gateway.archiveSim(sim) as Either.Right).value.code)
        assertEquals("sim.unarchived", (gateway.restoreSim(sim) as Either.Right).value.code)
        // The return value is not checked; the birthday stored on the stub is read instead.
        gateway.updateBirthday(KycBirthday(sim, "1990-04-02"))
        assertEquals("1990-04-02", stub.birthdayOf(sim.simId))
        // The archive after this call fails with NotFound, so this is the call that removes the
        // sim.
        assertEquals(Either.Right(Unit), gateway.dorriVo(sim))
        // Order matters: this archive fails only because the sim was removed by the line above.
        assertEquals(Either.Left(PackageRepositoryContract.Error(errorMessage(NotFoundError))), gateway.archiveSim(sim))
    }
}

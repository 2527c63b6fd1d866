/*
 * Issues one eSIM to a registered user on the stub, fetches its single package and activates it
 * twice. The first activation returns the eSIM with the package now ACTIVE. The second is refused
 * with the server's message. A fetch for an id that was never issued gives null.
 */
package app.calralia.gateway

import stubs.client
import arrow.core.Either
import com.calralia.sdk.model.Register
import esim.requests.ActivatePackageRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// An eSIM's packages and their activation, over the app's API client pointed at the stub by the environment's base URL.
@RunWith(RobolectricTestRunner::class)
class SimPackagesTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun aPackageIsActivatedOnceAndASecondTryIsRefusedWithTheServersMessage() = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        val sim = stub.issueSim("ana@example.com", 101)
        // The new eSIM has exactly one package, which `single` enforces.
        val pack = SimItemListFetcher(api).fetchItemsById(sim)!!.single()
        assertEquals("NOT_ACTIVE", pack.status)

        val activation = ActivatePackageInteractor(api)
        val activated = activation.activate(ActivatePackageRequest(sim, pack.id.toString()))
        // Activation answers the whole eSIM, so the status is read from its package list.
        assertEquals("ACTIVE", (activated as Either.Right).value.packagesInfo.single().status)
        // The second try with the same package id is a GenericError carrying the server's text.
        assertEquals(
            Either.Left(ActivatePackageUseCase.ActivationResult.GenericError("This package has already started")),
            activation.activate(ActivatePackageRequest(sim, pack.id.toString())),
        )
        // sim + 1 was never issued, so the lookup gives null instead of a list.
        assertEquals(null, SimItemListFetcher(api).fetchItemsById(sim + 1))
    }
}

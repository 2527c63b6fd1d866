/*
 * Creates the renewal repository through RepositoryFactory over a stub backend and an eSIM issued
 * to a new account. A purchase naming a card that was never saved, or naming no card, comes back
 * as PurchaseError.CardNotFound.
 */
package app.repository

import stubs.client
import app.di2.DispatcherProvider
import app.purchase.PurchaseService.PurchaseError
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

// The renewal use case the graph provides: the backend's refusals come back as the purchase errors its screens show.
@RunWith(RobolectricTestRunner::class)
class RepositoryFactoryTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val renewals = RepositoryFactory.createRepository(api, DispatcherProvider { Dispatchers.Unconfined })

    @After
    fun stop() = stub.close()

    @Test
    fun aRenewalWithAnUnsavedCardOrNoneGetsTheCardNotFoundError() = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        // The stub gives the account an eSIM holding package 101 and returns it.
        val sim = stub.issueSim("ana@example.com", 101)

        // 99 is an id that no card of this account has; the next call passes null in its place.
        assertEquals(Either.Left(PurchaseError.CardNotFound), renewals.purchase(sim, true, 99, null))
        assertEquals(Either.Left(PurchaseError.CardNotFound), renewals.purchase(sim, true, null, null))
    }
}

/*
 * Checks that the orders view model pages through the order history. The test creates eleven paid
 * orders, waits for a first page of ten, refreshes, and expects the eleventh order to be appended.
 * Orders come through OrderRepositoryImpl with every feature flag off, and organisations come from
 * a use case that answers none.
 */
package app.order3

import stubs.client
import stubs.post
import robolectric.idleWhile
import android.os.Looper
import app.fetch.flow.FetchState
import app.order.GetJoinedOrganisationsUseCase
import app.orders.OrderRepositoryImpl
import arrow.core.Either
import com.calralia.orders.domain.model.OrderRowData
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

@RunWith(RobolectricTestRunner::class)
class OrdersViewModelTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun refreshAppendsTheNextPageFromTheCursor() {
        val api = stub.client()
        val token = runBlocking {
            (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as FetchState.Content).value.token.value
        }
        // Eleven paid orders: the stub pages ten at a time.
        for (id in 1..11) {
            stub.post("v4/checkouts", token, """{"package_id":100}""")
            stub.markPaid(id)
            stub.post("v2/checkouts/$id/complete", token, "{}")
        }
        // Answers no joined organisations, so only the orders shape the state.
        val noOrganisations = object : GetJoinedOrganisationsUseCase {
            override suspend fun execute(): Either<Error, List<Organisation>> = Either.Right(emptyList())
        }
        // The { false } lambda is the feature flag checker, which turns every flag off.
        val viewModel = OrdersViewModel(OrderRepositoryImpl(api, { false }), { "en" }, noOrganisations)

        // Waits until the success state holds exactly count rows, then returns the ids of those
        // rows.
        fun rowIds(count: Int): List<Int?> {
            idleWhile { (viewModel.uiState.value as? OrdersState.Success)?.orders?.size != count }
            return (viewModel.uiState.value as OrdersState.Success).orders.map { (it as OrderRowData).id }
        }
        // Newest first: the first page holds ids 1011 down to 1002, each being the checkout number
        // plus 1000.
        assertEquals((1011 downTo 1002).toList(), rowIds(10))
        viewModel.refreshOrders()
        // After the refresh, 1001 is appended at the end and the first ten rows keep their order.
        assertEquals((1011 downTo 1001).toList(), rowIds(11))
    }
}

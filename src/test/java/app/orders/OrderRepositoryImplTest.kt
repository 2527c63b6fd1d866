/*
 * Tests the orders repository against a dynamic proxy of the API. The proxy accepts only
 * getOrders, records that call's first two arguments, and returns a canned answer. The flag
 * checker turns EnableAsyncOrders on only when asyncOrders is true. The tests check which
 * arguments reach the API and how failures map to OrdersError.
 */
package app.orders

import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.OrderStatusFilter
import com.calralia.sdk.model.Orders
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.MessageData
import result.MessageResult
import result.NetworkError

class OrderRepositoryImplTest {

    /**
     * Holds one entry per getOrders call, in call order. Repositories built within the same test
     * share it.
     */
    private val calls = mutableListOf<List<Any?>>()

    /** The API answers getOrders with [answer] and records its sim id and status filter. */
    private fun repository(answer: FetchState<Orders>, asyncOrders: Boolean) = OrderRepositoryImpl(
        Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
            check(method.name == "getOrders") { "unexpected call ${method.name}" }
            calls += listOf(args!![0], args[1])
            answer
        } as CalraliaApi,
        FeatureFlagChecker { it == FeatureFlag.EnableAsyncOrders && asyncOrders },
    )

    /**
     * These orders come back unchanged inside the Right.
     */
    private val orders = Orders(listOf("order"), null, "next")

    @Test
    fun asyncOrdersAskForEveryStatus() = runBlocking {
        assertEquals(Either.Right(orders), repository(FetchState.Content(orders), asyncOrders = true).getOrder("8944"))
        assertEquals(Either.Right(orders), repository(FetchState.Content(orders), asyncOrders = false).getAllOrders())
        // With the flag on, getOrder("8944") asks with that id and the ALL filter. With the flag
        // off, getAllOrders passes null for both arguments.
        assertEquals(listOf(listOf("8944", OrderStatusFilter.ALL), listOf(null, null)), calls)
    }

    @Test
    fun failuresCarryTheServersMessageOrTheNetworkTitle() = runBlocking {
        // A server message failure carries its message text into OrdersError.
        assertEquals(
            Either.Left(OrdersUseCase.OrdersError("No orders for this eSIM")),
            repository(FetchState.Error(MessageResult(MessageData("404", "Not found", "No orders for this eSIM"))), asyncOrders = false)
                .getOrder("8944"),
        )
        // A network error maps to the generic title, here with the flag on.
        assertEquals(
            Either.Left(OrdersUseCase.OrdersError("Oops, something went wrong.")),
            repository(FetchState.Error(NetworkError), asyncOrders = true).getAllOrders(),
        )
    }
}

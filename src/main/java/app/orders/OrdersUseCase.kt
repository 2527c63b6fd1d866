package app.orders

import arrow.core.Either
import com.calralia.sdk.model.Orders

/**
 * The user's orders: those of one eSIM, or all of them.
 */
interface OrdersUseCase {
    suspend fun getOrder(iccId: String): Either<OrdersError, Orders?>

    suspend fun getAllOrders(): Either<OrdersError, Orders?>

    /** All the user's orders, one page: the first, or the one [cursor] names. */
    suspend fun getOrders(cursor: String? = null): Either<OrdersError, Orders>

    /**
     * A failed orders call, with the text to show for it.
     */
    data class OrdersError(val message: String)
}

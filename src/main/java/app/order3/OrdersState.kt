/*
 * Outcome of loading orders: idle, loaded rows with an organisations-present flag, or a typed
 * payment error.
 */
package app.order3

import app.resources.PaymentErrorType
import com.calralia.orders.domain.model.OrderRowData

sealed interface OrdersState {
    object Idle : OrdersState

    data class Success(val orders: List<OrderRowData>, val organisationsNotEmpty: Boolean) : OrdersState

    data class Error(val errorState: PaymentErrorType) : OrdersState
}

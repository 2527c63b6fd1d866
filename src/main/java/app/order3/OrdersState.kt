package app.order3

import app.resources.PaymentErrorType

sealed interface OrdersState {
    object Idle : OrdersState

    /**
     * organisationsNotEmpty travels with the list so the screen need not recompute it.
     */
    data class Success(val orders: List<*>, val organisationsNotEmpty: Boolean) : OrdersState

    data class Error(val errorState: PaymentErrorType) : OrdersState
}

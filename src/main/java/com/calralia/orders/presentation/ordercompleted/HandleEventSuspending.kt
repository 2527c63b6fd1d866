/*
 * Forwards a ShowToast event's message resource to the view model's showToast, from inside a
 * suspend function.
 */
package com.calralia.orders.presentation.ordercompleted

class HandleEventSuspending(
    private val viewModel: OrderCompletedViewModel,
    private val event: OrderCompletedEvent.ShowToast
) {
    suspend fun run() {
        viewModel.showToast(event.messageRes)
    }
}

// The order detail's intents, written from OrderDetailViewModel.onIntent (its one caller).
package app.orderdetail

sealed interface OrderDetailIntent {
    data object SendAnalyticsEvent : OrderDetailIntent

    data class LoadOrderDetail(val orderId: Int) : OrderDetailIntent
}

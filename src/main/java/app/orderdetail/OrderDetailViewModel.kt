/*
 * Loads an order detail from the SDK and sends analytics events. It records the last purchase
 * transaction code in preferences and exposes the result as screen state. onIntent dispatches each
 * intent in a coroutine. After a load, requestOrderDetail emits an UpdateOrderDetail action, and
 * transform maps that action onto the previous state by converting the content to an OrderUIModel.
 * The state starts as Idle.
 */
package app.orderdetail

import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import order.checkout.OrderDetailAnalytics
import app.order.mapper.toOrderUiModel
import app.sdk.delegate.CalraliaApi
import app.util.LanguageCodeHelper
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.OrderIdRequest
import kotlinx.coroutines.launch
import preferences.PreferenceStorage

internal class OrderDetailViewModel(
    private val calraliaSDK: CalraliaApi,
    private val languageCodeHelper: LanguageCodeHelper,
    private val orderDetailAnalytics: OrderDetailAnalytics,
    private val preferenceStorage: PreferenceStorage,
) : FlowViewModel<OrderDetailUI, OrderDetailAction, Nothing>(
    initialState = OrderDetailUI(orderDetail = FetchState.Idle)
) {
    fun onIntent(intent: OrderDetailIntent) {
        // viewModelScope cancels this coroutine when the view model is cleared.
        viewModelScope.launch {
            when (intent) {
                OrderDetailIntent.SendAnalyticsEvent -> {
                    orderDetailAnalytics.trackOrderCompletedScreen()
                }

                is OrderDetailIntent.LoadOrderDetail -> requestOrderDetail(intent.orderId)
            }
        }
    }

    private suspend fun requestOrderDetail(orderId: Int) {
        val result = calraliaSDK.getOrderDetail(request = OrderIdRequest(orderId = orderId))
        when (result) {
            is FetchState.Content -> {
                orderDetailAnalytics.clearReferralData()
                orderDetailAnalytics.setOrderDetail(result.value)
                // The loyalty level is tracked only when the order reports a ranking change.
                if (result.value.rankingChanged) {
                    orderDetailAnalytics.trackLoyaltyLevel()
                }
                // Only a non-empty code that differs from the saved one is stored
                val code = result.value.code
                if (!code.isNullOrEmpty()) {
                    // Purchase tracking happens at most once per code. Reloading an order whose
                    // code "X" is already saved skips it.
                    if (code != preferenceStorage.lastPurchaseTransactionId) {
                        orderDetailAnalytics.loadOrderAndTrackPurchase()
                        orderDetailAnalytics.setCorporateFlag()
                        // The code is saved after tracking, so later loads of the same order are
                        // treated as repeats.
                        preferenceStorage.lastPurchaseTransactionId = code
                    }
                }
            }

            is FetchState.Error -> result.error
            FetchState.Idle -> Unit
        }
        // The result is emitted for every outcome, including Error and Idle, so the state follows
        // the latest fetch.
        emitRight(OrderDetailAction.UpdateOrderDetail(orderDetail = result))
    }

    override fun transform(acc: OrderDetailUI, new: OrderDetailAction): OrderDetailUI =
        when (new) {
            is OrderDetailAction.UpdateOrderDetail -> {
                // Only orderDetail is replaced. flatMapData converts OrderDetail to OrderUIModel
                // using the language helper.
                acc.copy(
                    orderDetail = new
                        .orderDetail
                        .flatMapData { orderDetail ->
                            orderDetail.toOrderUiModel(languageCodeHelper, true)
                        }
                )
            }
        }
}

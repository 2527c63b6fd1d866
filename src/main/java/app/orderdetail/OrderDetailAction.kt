/*
 * Action that carries an order-detail fetch result into the view model's state reducer.
 */
package app.orderdetail

import app.fetch.flow.FetchState
import com.calralia.sdk.model.OrderDetail

sealed class OrderDetailAction {

    data class UpdateOrderDetail(val orderDetail: FetchState<OrderDetail>) : OrderDetailAction()
}

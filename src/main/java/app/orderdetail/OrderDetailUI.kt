/*
 * Screen state holding the order fetch state mapped to the UI model.
 */
package app.orderdetail

import app.fetch.flow.FetchState
import com.calralia.common.io.model.OrderUIModel

data class OrderDetailUI(val orderDetail: FetchState<OrderUIModel>)

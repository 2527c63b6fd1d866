// The order detail's analytics (built in the graph as OrderCompletionAnalytics), written from OrderDetailViewModel, its caller.
package order.checkout

import com.calralia.sdk.model.OrderDetail

interface OrderDetailAnalytics {
    fun trackOrderCompletedScreen()

    fun clearReferralData()

    fun setOrderDetail(orderDetail: OrderDetail)

    fun trackLoyaltyLevel()

    suspend fun loadOrderAndTrackPurchase()

    fun setCorporateFlag()
}

/*
 * Pairs an order request with a checkout resource in one immutable value.
 */
package app.feature

import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.resources.V4

data class CheckoutFeature(
    val createCheckoutRequest: OrderRequest,
    val resource: V4.CheckoutRes
)

/*
 * Pairs a promotion request with the promotions resource of a checkout.
 */
package app.feature

import com.calralia.sdk.model.PutPromotionRequest
import com.calralia.sdk.resources.V4

data class PutPromotionCheckoutFeature(
    val request: PutPromotionRequest,
    val resource: V4.CheckoutRes.CheckoutIdRes.PromotionsRes

)

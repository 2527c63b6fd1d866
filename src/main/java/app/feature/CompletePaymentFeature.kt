/*
 * Carries a required checkout identifier with a nullable payer id and alias.
 */
package app.feature

import com.calralia.sdk.model.CheckoutId

data class CompletePaymentFeature(
    val checkoutId: CheckoutId,
    val payerId: String?,
    val alias: String?

)

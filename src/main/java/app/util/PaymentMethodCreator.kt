/*
 * Declares suspending creation of a Stripe PaymentMethod from create params; results may be null.
 */
package app.util

import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

interface PaymentMethodCreator {
    suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams): PaymentMethod?
}

/*
 * Implements ResultCallback for Stripe's EmbeddedPaymentElement results and keeps the given
 * PaymentConfig as stateHelper.
 */
package app.payment3

import com.stripe.android.paymentelement.EmbeddedPaymentElement
import app.payment.state.PaymentConfig

class EmbeddedPaymentResultHandler(
    resultCallback: EmbeddedPaymentElement.d_2,
    private val stateHelper: PaymentConfig,
) : ResultCallback {
    // Result handling is not implemented; this always throws.
    override fun onResult(result: EmbeddedPaymentElement.c_2) {
        throw NullPointerException()
    }
}

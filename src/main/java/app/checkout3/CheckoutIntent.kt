/*
 * Closed set of checkout requests: start the flow, create a Stripe payment method from card
 * parameters, or save a card with a setup intent; the last two carry an optional alias.
 */
package app.checkout3

import com.calralia.sdk.model.SetupIntent2
import com.stripe.android.model.PaymentMethodCreateParams

sealed class CheckoutIntent {
    data object Init : CheckoutIntent()

    data class CreateStipePaymentMethod(
        val cardParams: PaymentMethodCreateParams,
        val alias: String?
    ) : CheckoutIntent()

    data class SaveCard(
        val setupIntent: SetupIntent2,
        val alias: String?
    ) : CheckoutIntent()
}

/*
 * Closed set of one-off checkout outcomes: a card-save error text, a created payment method id
 * with optional alias, or a received setup intent.
 */
package app.checkout3

import com.calralia.sdk.model.SetupIntent2

sealed class CheckoutEffect {
    data class CardSaveError(val content: String) : CheckoutEffect()
    data class PaymentMethodCreated(val paymentMethodId: String, val alias: String?) : CheckoutEffect()
    data class SetupIntentReceived(val setupIntent: SetupIntent2) : CheckoutEffect()
}

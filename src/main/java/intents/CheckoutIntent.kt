// What the checkout screen asks of CheckoutViewModel2 (its dispatchIntent); written from that view model and CheckoutScreenLambda.
package intents

import payment.PaymentMethod

sealed interface CheckoutIntent {
    /** Creates the checkout of a package, for a new eSIM or as a top-up of [simId]. */
    data class SubmitCheckoutIntent(val packageId: Int, val simId: Int) : CheckoutIntent

    /** A payment of the checkout failed with [locale] as its error code. */
    data class UpdateLocaleIntent(val locale: String?) : CheckoutIntent

    data class ChangeGatewayIntent(val gateway: PaymentMethod) : CheckoutIntent

    data object ResetCheckoutIntent : CheckoutIntent
}

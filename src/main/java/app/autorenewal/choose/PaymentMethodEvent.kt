/*
 * Intents the payment-method screen sends: a screen-view log and a method load.
 */
package app.autorenewal.choose

sealed class PaymentMethodEvent {
    data object LogEventChooseCreditCardScreenViewed : PaymentMethodEvent()

    data object LoadPaymentMethods : PaymentMethodEvent()
}

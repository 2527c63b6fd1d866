package app.checkout2

/**
 * How a payment sheet, Google Pay or PayPal flow ended: completed, canceled by the user, or failed
 * with its error.
 */
sealed class PaymentOutcome {
    data object Completed : PaymentOutcome()
    data object Canceled : PaymentOutcome()
    data class Failed(val throwable: Throwable) : PaymentOutcome()
}

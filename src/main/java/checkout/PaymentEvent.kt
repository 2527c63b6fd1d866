package checkout

import app.checkout2.PaymentOutcome

/** A payment's result as the checkout receives it, tagged with the request it answers. */
sealed interface PaymentEvent {
    data class ResultReceived(val outcome: PaymentOutcome, val requestId: Int) : PaymentEvent
}

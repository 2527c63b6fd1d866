package payment

import app.checkout2.PaymentOutcome
import checkout2.PaymentEffect
import org.junit.Assert.assertEquals
import org.junit.Test

// The AliPay launcher's Stripe callback: an error fails the payment and answers the request that
// was launched.
class StripeResultCallbackTest {

    @Test
    fun anErrorFailsTheLaunchedRequest() {
        val received = mutableListOf<PaymentEffect>()
        val callback = StripeResultCallback({ received += it }, requestId = 7)
        val error = IllegalStateException("declined")

        callback.onError(error)
        assertEquals(listOf(PaymentEffect.ConfirmSocialPayment(PaymentOutcome.Failed(error), 7)), received)
    }
}

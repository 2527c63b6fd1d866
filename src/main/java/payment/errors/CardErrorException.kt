/*
 * Wraps a Stripe card error as a StripeException, storing its code, message, decline code and
 * param in private fields, and gives analytics the fixed label cardError.
 */
package payment.errors

import com.stripe.android.core.StripeError
import com.stripe.android.core.exception.StripeException

// Reported with HTTP status 402 (Payment Required).
class CardErrorException(
    stripeError: StripeError,
    requestId: String?
) : StripeException(stripeError, requestId, 402) {

    private val code: String? = stripeError.code
    private val errorMessage: String? = stripeError.message
    private val declineCode: String? = stripeError.declineCode
    private val param: String? = stripeError.param

    override fun analyticsValue(): String = "cardError"
}

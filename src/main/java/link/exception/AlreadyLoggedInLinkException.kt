/*
 * Stripe exception carrying an optional email and an account status, reported to analytics under
 * one fixed value.
 */
package link.exception

import app.payment.link.AccountStatus
import com.stripe.android.core.exception.StripeException

internal data class AlreadyLoggedInLinkException(
    val email: String?,
    val accountStatus: AccountStatus
) : StripeException() {
    override fun analyticsValue(): String = "alreadyLoggedIntoLinkError"
}

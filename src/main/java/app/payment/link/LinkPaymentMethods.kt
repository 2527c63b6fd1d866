package app.payment.link

import com.stripe.android.link.model.LinkAccount
import com.stripe.android.model.StripeIntent

/**
 * Determine the link payment types based on this intent and the [linkAccount] data. Supported Link
 * payment types are [SUPPORTED_TYPES]. If none of the intent's payment types is supported, only the
 * card type is returned.
 */
fun StripeIntent.allowedPaymentTypes(linkAccount: LinkAccount): Set<String> {
    // An account email containing "+multiple_funding_sources@" unlocks every supported type, but
    // only when b() is false.
    if (!b() && linkAccount.h().contains("+multiple_funding_sources@")) {
        return SUPPORTED_TYPES
    }

    val supportedTypes =
        g0().filter { it in SUPPORTED_TYPES }.toSet()

    // Falls back to a card-only set so callers never receive an empty set of allowed types.
    return supportedTypes.ifEmpty { setOf("card") }
}

/**
 * Payment method type codes that are supported as link payments.
 */
private val SUPPORTED_TYPES = setOf(
    "card",
    "bank_account",
    "card"
)

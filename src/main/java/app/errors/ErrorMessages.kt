package app.errors

import com.stripe.android.StripeStrings
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.strings.ResolvableString
import text.plainResolvableString
import text.resolvableString

/**
 * Connection failures get the shared connection message; other errors show their own localized
 * message, or the generic one when it is null.
 */
fun Throwable.cardsDispatcher(): ResolvableString = when (this) {
    is APIConnectionException -> resolvableString(StripeStrings.connectionErrorMessage)
    else -> localizedMessage?.let { plainResolvableString(it) }
        ?: resolvableString(StripeStrings.genericErrorMessage)
}

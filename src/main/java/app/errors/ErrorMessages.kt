/*
 * Turns a throwable into a displayable string: connection failures get the connection-error
 * resource, and others use their localized message, falling back to the generic resource when that
 * message is null.
 */
package app.errors

import com.stripe.android.R
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.core.strings.resolvableString
import com.stripe.android.core.strings.resolvableString as plainResolvableString

fun Throwable.cardsDispatcher(): ResolvableString = when (this) {
    is APIConnectionException -> resolvableString(R.string.stripe_failure_connection_error)
    else -> localizedMessage?.let { plainResolvableString(it) }
        ?: resolvableString(R.string.stripe_something_went_wrong)
}

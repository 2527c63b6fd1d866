package app.errors2

import android.content.Context
import app.api.ApiException
import app.strings.ResolvableStrings
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.exception.StripeException
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.paymentsheet.h1_2

/**
 * Order matters: connection errors win, then API message, then Stripe message, then the generic
 * fallback string.
 */
fun Throwable.toResolvableMessage(): ResolvableString {
  if (this is APIConnectionException) {
    return ResolvableStrings.fromResId(h1_2.z)
  }
  // An API error without a message still falls through to the Stripe error check.
  val apiMessage = (this as? ApiException)?.errorMessage
  if (apiMessage != null) {
    return ResolvableStrings.fromString(apiMessage)
  }
  val stripeMessage = (this as? StripeException)?.stripeError?.h()
  if (stripeMessage != null) {
    return ResolvableStrings.fromString(stripeMessage)
  }
  return ResolvableStrings.fromResId(h1_2.W0)
}

/**
 * Same precedence as toResolvableMessage; a null receiver skips every check and returns the
 * fallback string.
 */
fun Throwable?.toMessage(context: Context): String {
  if (this is APIConnectionException) {
    return context.getString(h1_2.z)
  }
  // An API error without a message still falls through to the Stripe error check.
  val apiMessage = (this as? ApiException)?.errorMessage
  if (apiMessage != null) {
    return apiMessage
  }
  val stripeMessage = (this as? StripeException)?.stripeError?.h()
  if (stripeMessage != null) {
    return stripeMessage
  }
  return context.getString(h1_2.W0)
}

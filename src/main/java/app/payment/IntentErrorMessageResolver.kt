/*
 * Turns a Stripe intent and an integer flow outcome into an error message string, or null when no
 * message applies. resolveErrorMessage is the entry point: it checks the outcome, then the card
 * and Use3DS2 case, then compares a() with two Status values before passing the intent to the
 * PaymentIntent or SetupIntent helper. Messages come either from the Context's string resources or
 * from e0_2.
 */
package app.payment

import android.content.Context
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.networking.e0_2
import com.stripe.android.x_2

internal class IntentErrorMessageResolver(private val context: Context) {

    fun resolveErrorMessage(
        stripeIntent: StripeIntent,
        flowOutcome: Int
    ): String? {
        return when (flowOutcome) {
            // Outcome 4 returns the same resource string without looking at the intent.
            4 -> context.resources.getString(x_2.o0)

            else -> {
                // This bare return exits the whole function with null, so no status checks run
                // when isUse3DS2Card holds.
                if (isUse3DS2Card(stripeIntent)) {
                    return null
                }
                when (stripeIntent.a()) {
                    StripeIntent.Status.RequiresPaymentMethod,
                    StripeIntent.Status.RequiresAction -> {
                        // Only a PaymentIntent or a SetupIntent is passed to a helper; any other
                        // a() value gives null.
                        when (stripeIntent) {
                            is PaymentIntent -> paymentIntentError(stripeIntent)
                            is SetupIntent -> setupIntentError(stripeIntent)
                        }
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Both tests must pass; a null X() makes the first one false.
     */
    private fun isUse3DS2Card(stripeIntent: StripeIntent): Boolean {
        return stripeIntent.X()?.e == PaymentMethod.Type.Card &&
            stripeIntent.u() is StripeIntent.NextActionData.SdkData.Use3DS2
    }

    @Suppress("ComplexCondition")
    private fun paymentIntentError(
        paymentIntent: PaymentIntent
    ): String? {
        return when {
            // Branches are tried in order. With RequiresAction and a null X(), the let gives null,
            // and null != true, so the n0 string is returned; only isVoucher == true skips this
            // branch.
            paymentIntent.a() == StripeIntent.Status.RequiresAction &&
                paymentIntent.X()?.let {
                it.e?.isVoucher == true
            } != true -> {
                context.resources.getString(x_2.n0)
            }

            // The code string must match exactly, and this branch returns the same n0 resource as
            // the first.
            paymentIntent.h()?.o() == "payment_intent_authentication_failure" -> {
                context.resources.getString(x_2.n0)
            }

            // Card errors take their text from e0_2.d, built from h() and the context, not from a
            // resource id.
            paymentIntent.h()?.f() == PaymentIntent.Error.Type.CardError -> {
                e0_2.d(paymentIntent.h(), context).e()
            }

            else -> {
                null
            }
        }
    }

    private fun setupIntentError(
        setupIntent: SetupIntent
    ): String? {
        return when {
            // Follows paymentIntentError without its RequiresAction branch, using the
            // setup-specific code string.
            setupIntent.e()?.o() == "setup_intent_authentication_failure" -> {
                context.resources.getString(x_2.n0)
            }

            setupIntent.e()?.f() == SetupIntent.Error.Type.CardError -> {
                e0_2.e(setupIntent.e(), context).e()
            }

            else -> {
                null
            }
        }
    }
}

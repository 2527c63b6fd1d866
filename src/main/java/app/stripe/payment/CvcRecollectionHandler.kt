/*
 * Decides whether a card's CVC must be collected again, and launches that collection.
 * isValidOptions needs a card method plus an intent that isValidIntent accepts. isValidIntent
 * judges by how the payment element was initialized: a deferred intent qualifies when d().f() is
 * true and d().c() is the Payment mode, a payment intent defers to the intent itself, and a setup
 * intent never qualifies. validate then builds the recollection data from the method and hands it
 * to the launch callback.
 */
package app.stripe.payment

import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodOptionsParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionData
import com.stripe.android.paymentsheet.state.PaymentElementLoader

internal class CvcRecollectionHandler : PaymentElementValidator {
    private fun PaymentMethod.isCardMethod(): Boolean {
        return this.e == PaymentMethod.Type.Card
    }

    override fun isValidOptions(
        stripeIntent: StripeIntent,
        paymentMethod: PaymentMethod,
        params: PaymentMethodOptionsParams?,
        initializationMode: PaymentElementLoader.InitializationMode
    ): Boolean {
        // params plays no part in the result.
        return paymentMethod.isCardMethod() && isValidIntent(stripeIntent, initializationMode)
    }

    private fun isPaymentIntentCvcRequired(stripeIntent: StripeIntent): Boolean {
        return when (stripeIntent) {
            is PaymentIntent -> {
                stripeIntent.i()
            }
            is SetupIntent -> {
                // A setup intent never asks for CVC recollection.
                false
            }
        }
    }

    override fun isValidIntent(
        stripeIntent: StripeIntent,
        initializationMode: PaymentElementLoader.InitializationMode
    ): Boolean {
        return when (initializationMode) {
            is PaymentElementLoader.InitializationMode.DeferredIntent -> {
                initializationMode.d().f() &&
                    initializationMode.d().c() is PaymentSheet.IntentConfiguration.Mode.Payment
            }
            is PaymentElementLoader.InitializationMode.PaymentIntent -> {
                isPaymentIntentCvcRequired(stripeIntent)
            }
            is PaymentElementLoader.InitializationMode.SetupIntent -> {
                false
            }
        }
    }

    override fun validate(paymentMethod: PaymentMethod, launch: (CvcRecollectionData) -> Unit) {
        val cvcData = CvcRecollectionData.fromPaymentSelection(paymentMethod.h)

        cvcData?.let { launch.invoke(it) } ?: run {
            // error throws IllegalStateException, so a method whose data cannot be built fails
            // loudly instead of silently skipping the launch.
            error("unable to create CvcRecollectionData")
        }
    }
}

/*
 * Adds a CVC re-entry step to payment confirmation for saved payment method options. b narrows a
 * generic option to a saved one, a decides whether the step applies, and e registers the
 * activity-result launcher. d supplies Unit as launch arguments, g starts collection from inside
 * the validator's callback, and c turns the returned CvcRecollectionResult into the next outcome,
 * either putting the entered CVC into the option's card params or reporting cancellation.
 */
package cvc.confirmation

import androidx.activity.result.ActivityResultCaller
import app.stripe.payment.PaymentElementValidator
import com.stripe.android.model.PaymentMethodOptionsParams
import com.stripe.android.paymentelement.confirmation.ConfirmationDefinition
import com.stripe.android.paymentelement.confirmation.ConfirmationHandler
import com.stripe.android.paymentelement.confirmation.PaymentMethodConfirmationOption
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionContract
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionResult
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.b_2
import cvcrecollection.CvcRecollectionLauncher

internal class CvcRecollectionDefinition(
    private val handler: PaymentElementValidator,
    private val factory: b_2
) : ConfirmationDefinition<PaymentMethodConfirmationOption.Saved, CvcRecollectionLauncher, Unit,
        CvcRecollectionResult> {

    override val key: String = "CvcRecollection"

    // Card options that already carry a CVC need no recollection.
    private fun hasCvc(params: PaymentMethodOptionsParams?): Boolean {
        // Null or non-card params count as lacking a CVC, so they never rule recollection out.
        return params is PaymentMethodOptionsParams.Card && params.f() != null
    }

    override fun b(confirmationOption: ConfirmationHandler.Option): PaymentMethodConfirmationOption.Saved? {
        // Any option that is not a saved payment method yields null.
        return confirmationOption as? PaymentMethodConfirmationOption.Saved
    }

    override fun a(
        confirmationOption: PaymentMethodConfirmationOption.Saved,
        confirmationParameters: ConfirmationDefinition.Parameters
    ): Boolean {
        // All three checks must pass: no CVC already on the params, the validator accepts the
        // options, and f() on the option returns false.
        return !hasCvc(confirmationOption.e()) &&
                handler.isValidOptions(
                    confirmationParameters.e(),
                    confirmationOption.X(),
                    confirmationOption.e(),
                    confirmationParameters.d()
                ) &&
                !confirmationOption.f()
    }

    override fun e(
        activityResultCaller: ActivityResultCaller,
        onResult: (CvcRecollectionResult) -> Unit
    ): CvcRecollectionLauncher {
        // Every result from the contract goes straight to onResult, and factory wraps the
        // registered launcher.
        return factory.a(
            activityResultCaller.registerForActivityResult(CvcRecollectionContract(), onResult)
        )
    }

    override suspend fun d(
        confirmationOption: PaymentMethodConfirmationOption.Saved,
        confirmationParameters: ConfirmationDefinition.Parameters
    ): ConfirmationDefinition.a_2<Unit> {
        return ConfirmationDefinition.a_2.c_2(Unit, true, null)
    }

    override fun g(
        launcher: CvcRecollectionLauncher,
        arguments: Unit,
        confirmationOption: PaymentMethodConfirmationOption.Saved,
        confirmationParameters: ConfirmationDefinition.Parameters
    ) {
        // Nothing is launched until validate invokes its callback, and the launch then uses the
        // data passed to that callback.
        handler.validate(confirmationOption.X()) { recollectionData ->
            launcher.launch(
                recollectionData,
                confirmationParameters.c(),
                confirmationParameters.e().b()
            )
        }
    }

    override fun c(
        confirmationOption: PaymentMethodConfirmationOption.Saved,
        confirmationParameters: ConfirmationDefinition.Parameters,
        confirmationType: com.stripe.android.paymentelement.confirmation.intent.b_2?,
        result: CvcRecollectionResult
    ): ConfirmationDefinition.c_2 {
        return when (result) {
            is CvcRecollectionResult.Confirmed -> {
                // Existing Card params go through their own e with the new CVC, while null or
                // other param types are replaced by a fresh Card holding only that CVC.
                val newParams = confirmationOption.e()
                    .let { oldParams ->
                        if (oldParams is PaymentMethodOptionsParams.Card) {
                            oldParams.e(
                                cvc = result.c(),
                            )
                        } else {
                            PaymentMethodOptionsParams.Card(
                                cvc = result.c()
                            )
                        }
                    }
                ConfirmationDefinition.c_2.c_3(
                    confirmationOption.d(
                        optionsParams = newParams
                    ),
                    confirmationParameters
                )
            }
            is CvcRecollectionResult.Cancelled -> {
                // Cancellation maps to InformCancellation and leaves the option's params
                // untouched.
                ConfirmationDefinition.c_2.a_2(
                    ConfirmationHandler.b_2.a_2.a_3.InformCancellation
                )
            }
        }
    }

    override fun f(launcher: CvcRecollectionLauncher) {
        super.f(launcher)
    }

}

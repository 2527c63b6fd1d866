/*
 * Holds, as one immutable value, what a payment method form needs to render, with create params
 * and an error message that both default to null.
 */
package gartevo

import app.elnenia.ui.PrimaryButtonState
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.model.PaymentMethodCreateParams
import form.FormArguments

internal data class PaymentMethodState(
    val formArguments: FormArguments,
    val formElements: List<FormElement>,
    val primaryButtonState: PrimaryButtonState,
    val primaryButtonLabel: ResolvableString,
    val paymentMethodCreateParams: PaymentMethodCreateParams? = null,
    val errorMessage: ResolvableString? = null,
)

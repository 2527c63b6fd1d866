/*
 * Converts a card form's field values into card PaymentMethodCreateParams in three steps: read the
 * values, pass them through q0_2.a.a, then convert them using the card type code.
 */
package payments.card

import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.ui.core.FieldValuesToParamsMapConverter
import com.stripe.android.ui.core.elements.q0_2

/**
 * Builds Stripe card [PaymentMethodCreateParams] from a [CardFormState].
 */
fun createCardParams(state: CardFormState): PaymentMethodCreateParams {
    return buildCardParams(state)
}

private fun buildCardParams(state: CardFormState): PaymentMethodCreateParams {
    // The raw field values are read from the form state once here.
    val map = state.fieldValues()
    val cardParamsMap = q0_2.a.a(map)
    return FieldValuesToParamsMapConverter.transformToPaymentMethodCreateParams(
        cardParamsMap,
        PaymentMethod.Type.Card.code,
        false,
    )
}

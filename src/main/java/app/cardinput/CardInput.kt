package app.cardinput

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import bq0.ImmutableList
import bq0.immutableListOf
import com.calralia.trek.components.input.payment.CardValidator
import app.card.CardScheme
import app.card.identifyCardScheme
import testing.testId

/**
 * Card number field that delegates everything to the payment text input. Scheme detection and
 * validation are injectable; by default only Amex, Visa, Mastercard and UnionPay are offered as
 * supported schemes.
 */
@Composable
fun TrekCardInput(
    value: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String = "Card number",
    supportedSchemes: ImmutableList<CardScheme> =
        immutableListOf(CardScheme.AMEX, CardScheme.VISA, CardScheme.MASTERCARD, CardScheme.UNION_PAY),
    identifyCardScheme: (String) -> CardScheme = ::identifyCardScheme,
    validateCardNumber: (String) -> Boolean = CardValidator.getDefaultCardValidation(),
    onComplete: (String) -> Unit = {
    },
) {
    // The test tag is appended to the caller's modifier, so caller modifiers apply first and the
    // tag stays fixed for UI tests.
    BaseTextInput(
        value = value,
        modifier = modifier.testId("new-card-component_card-number"),
        label = label,
        placeholder = placeholder,
        inputType = InputType.Payment,
        supportedSchemes = supportedSchemes,
        identifyCardScheme = identifyCardScheme,
        validateInputValue = validateCardNumber,
        onComplete = onComplete,
    )
}

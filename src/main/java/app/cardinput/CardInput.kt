/*
 * Renders a card-number field by passing every parameter to TrekBaseTextInput with the Payment
 * input type, so this function only fixes defaults and a test id. Callers can swap the scheme
 * detector and the validator as plain functions, and the accepted schemes as an immutable list.
 */
package app.cardinput

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calralia.trek.components.input.payment.defaultCardValidation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.card.CardScheme
import app.card.detectCardBrand
import testing.testId

/**
 * Defaults accept AMEX, VISA, MASTERCARD and UNION_PAY, detect the brand with detectCardBrand, and
 * ignore completion.
 */
@Composable
fun TrekCardInput(
    value: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String = "Card number",
    supportedSchemes: ImmutableList<CardScheme> =
        persistentListOf(CardScheme.AMEX, CardScheme.VISA, CardScheme.MASTERCARD, CardScheme.UNION_PAY),
    identifyCardScheme: (String) -> CardScheme = ::detectCardBrand,
    validateCardNumber: (String) -> Boolean = defaultCardValidation,
    onComplete: (String) -> Unit = {
    },
) {
    // The test id is chained onto the caller's modifier, so the caller's modifiers are kept.
    TrekBaseTextInput(
        value = value,
        modifier = modifier.testId("new-card-component_card-number"),
        label = label,
        placeholder = placeholder,
        inputType = InputType.Payment,
        cardSchemes = supportedSchemes,
        cardSchemeDetector = identifyCardScheme,
        cardValidation = validateCardNumber,
        onComplete = onComplete,
    )
}

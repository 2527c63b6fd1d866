/*
 * Maps an InputType and a field's state to the colours, length cap, keyboard and display mask a
 * Trek text input uses. The colour scheme is built from the app palette, and the text and border
 * helpers pick from it by one precedence: disabled first, then error, then focus. The per-type
 * helpers are plain switches on InputType. A new enum value therefore falls to each switch's
 * unrestricted default.
 */
package app.cardinput

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.card.CardScheme
import app.card.detectCardBrand
import app.card.formatAmexNumber
import app.card.formatExpiry
import app.card.formatGroupedByFour
import app.theme.colors.LocalAppColors

/** Colours, limits, keyboards and display of [TrekBaseTextInput] by [InputType]. */
object TrekTextFieldDefaults {

    /**
     * Must run in composition because it reads LocalAppColors.current.
     */
    @Composable
    fun colors(): TextFieldColors {
        val c = LocalAppColors.current
        // All four indicator colours are transparent, so the field draws no Material underline
        // indicator in any state.
        return TextFieldDefaults.colors(
            focusedTextColor = c.textPrimary,
            unfocusedTextColor = c.textPrimary,
            disabledTextColor = c.disabledText,
            errorTextColor = c.error,
            focusedContainerColor = c.surface,
            unfocusedContainerColor = c.surface,
            disabledContainerColor = c.disabled,
            errorContainerColor = c.surface,
            cursorColor = c.textPrimary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
        )
    }

    /**
     * Order matters: disabled wins over error and error over focus, so a disabled field with an
     * error still gets disabledTextColor.
     */
    fun textColor(colors: TextFieldColors, enabled: Boolean, isError: Boolean, isFocused: Boolean): Color = when {
        !enabled -> colors.disabledTextColor
        isError -> colors.errorTextColor
        isFocused -> colors.focusedTextColor
        else -> colors.unfocusedTextColor
    }

    /**
     * The error border reuses colors.errorTextColor, while the other states take their colours
     * from the app palette.
     */
    @Composable
    fun borderColor(colors: TextFieldColors, enabled: Boolean, isError: Boolean, isFocused: Boolean): Color {
        val c = LocalAppColors.current
        return when {
            !enabled -> c.disabledBorder
            isError -> colors.errorTextColor
            isFocused -> c.primary
            else -> c.border
        }
    }

    /**
     * The caps count raw characters before any display mask: 16 for a card number whatever its
     * scheme, and 4 for expiry and CVV; every other type is unlimited through Int.MAX_VALUE.
     */
    fun maxLength(inputType: InputType): Int = when (inputType) {
        InputType.Payment -> 16
        InputType.CardExpiryDate -> 4
        InputType.Cvv -> 4
        else -> Int.MAX_VALUE
    }

    /**
     * Only the display changes; the stored value stays unformatted. For Payment, the scheme is
     * detected from the whole value passed in, and then the matching grouping is applied to the
     * text being drawn.
     */
    fun visualTransformation(inputType: InputType, value: String, passwordVisible: Boolean): VisualTransformation =
        when (inputType) {
            // Cvv is masked like a password unless passwordVisible is true.
            InputType.Password, InputType.Cvv ->
                if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
            InputType.Payment -> VisualTransformation {
                if (detectCardBrand(value) == CardScheme.AMEX) formatAmexNumber(it) else formatGroupedByFour(it)
            }
            InputType.CardExpiryDate -> VisualTransformation { formatExpiry(it) }
            else -> VisualTransformation.None
        }

    /**
     * Copies the caller's options and replaces only keyboardType, so other settings such as the
     * IME action are kept.
     */
    fun keyboardOptions(inputType: InputType, keyboardOptions: KeyboardOptions): KeyboardOptions = when (inputType) {
        InputType.Email -> keyboardOptions.copy(keyboardType = KeyboardType.Email)
        InputType.Password -> keyboardOptions.copy(keyboardType = KeyboardType.Password)
        InputType.Payment, InputType.CardExpiryDate, InputType.Cvv ->
            keyboardOptions.copy(keyboardType = KeyboardType.Number)
        else -> keyboardOptions
    }
}

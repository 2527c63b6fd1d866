/*
 * A single-line labeled text input built on the Material 3 TextField, with an optional error
 * message that fades in and out below it. BaseTextField turns a non-null errorText into a hasError
 * flag. That flag drives StyledTextField's red border, label color and error colors, while
 * ErrorText shows the message itself. StyledTextField keeps an interaction source whose focus
 * state, together with whether the value is non-empty, sets the animated size of HintLabel. All
 * colors come from resource ids, and the indicator lines are made transparent so the rounded
 * border is the only outline.
 */
package textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import theme.FontFamilies
import theme.appTextStyles
import theme.inputText

/**
 * Used by both the border modifier and the TextField's own shape, so the error outline follows the
 * same 8 dp corners as the filled container.
 */
private val TextFieldShape = RoundedCornerShape(8.dp)

@Composable
fun BaseTextField(
    value: String,
    hint: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    errorText: String? = null,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StyledTextField(
            value = value,
            hint = hint,
            modifier = Modifier.fillMaxWidth(),
            keyboardType = keyboardType,
            hasError = errorText != null,
            onValueChange = onValueChange
        )
        // Placed under the field in the Column, so the message pushes content below it down while
        // shown and frees that space once its fade-out ends.
        ErrorText(errorText)
    }
}

@Composable
private fun ErrorText(errorText: String?, modifier: Modifier = Modifier) {
    AnimatedVisibility(
        visible = errorText != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Text(
            modifier = modifier.padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
            text = errorText ?: "",
            fontSize = 12.sp,
            fontFamily = FontFamilies.fontFamily,
            color = colorResource(ColorIds.errorText),
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Renders the TextField label. The size target is 11 when isActive and 15 otherwise, and
 * animateFloatAsState eases between them over 300 ms, so focusing an empty field moves the hint
 * from 15 sp down to 11 sp.
 */
@Composable
private fun HintLabel(
    hint: String,
    hasError: Boolean,
    isActive: Boolean,
    modifier: Modifier = Modifier
) {
    // The hint shrinks while the field is focused or holds text.
    val fontSize by animateFloatAsState(
        targetValue = if (isActive) 11f else 15f,
        animationSpec = tween(durationMillis = 300)
    )

    Text(
        modifier = modifier,
        text = hint,
        fontSize = fontSize.sp,
        fontFamily = FontFamilies.fontFamily,
        color = if (hasError) {
            colorResource(ColorIds.errorAccent)
        } else {
            colorResource(ColorIds.hintText)
        },
        fontWeight = FontWeight.Normal
    )
}

@Composable
private fun StyledTextField(
    value: String,
    hint: String,
    keyboardType: KeyboardType,
    hasError: Boolean,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit
) {
    // Remembered so the same source survives recomposition. The TextField reports its focus into
    // it, and the label reads that focus back.
    val interactionSource = remember { MutableInteractionSource() }

    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.border(
            width = if (hasError) 1.dp else 0.dp,
            color = if (hasError) colorResource(ColorIds.errorAccent) else Color.Transparent,
            shape = TextFieldShape
        ),
        textStyle = appTextStyles.inputText,
        label = {
            HintLabel(
                hint = hint,
                hasError = hasError,
                isActive = interactionSource.collectIsFocusedAsState().value || value.isNotEmpty()
            )
        },
        isError = hasError,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        interactionSource = interactionSource,
        shape = TextFieldShape,
        colors = styledTextFieldColors()
    )
}

/**
 * Sets all three indicator colors to transparent so no underline appears in any state. The error
 * state only swaps the text and container colors.
 */
@Composable
fun styledTextFieldColors(): TextFieldColors {
    return TextFieldDefaults.colors(
        focusedTextColor = colorResource(ColorIds.textPrimary),
        unfocusedTextColor = colorResource(ColorIds.textPrimary),
        errorTextColor = colorResource(ColorIds.errorText),
        focusedContainerColor = colorResource(ColorIds.containerFocused),
        unfocusedContainerColor = colorResource(ColorIds.containerUnfocused),
        errorContainerColor = colorResource(id = ColorIds.containerError),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent
    )
}

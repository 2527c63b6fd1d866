/*
 * Builds a single-line search field on BasicTextField with a search icon, a fading clear button,
 * and a placeholder that a visual transformation shows while the value is empty. TrekSearchBar
 * gets a color set from getSearchBarColors, which depends on the current value and the system
 * theme. It then picks the text color by focus through the textColor extension, which reads the
 * shared MutableInteractionSource. The same interaction source and visual transformation go to
 * both the text field and its DecorationBox. Selection colors reach the field through
 * LocalTextSelectionColors.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import app.resources.DimenIds
import fonts.FontIds
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrekSearchBar(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onClearButtonClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition. The text field, the decoration box and
    // textColor all read focus from this one source.
    val interactionSource = remember { MutableInteractionSource() }
    // Recomputed on every recomposition because the text colors depend on whether value is empty.
    val trekTextFieldColors = getSearchBarColors(value)
    val innerTextFieldTextStyle = TextStyle(
        fontSize = 13.sp,
        lineHeight = 13.sp,
        fontFamily = Font(FontIds.regular).toFontFamily(),
        fontWeight = FontWeight.Normal,
    )
    // innerTextFieldTextStyle sets no color, so its color is Unspecified. takeOrElse therefore
    // always falls through to the focus-dependent color from the field colors.
    val resolvedTextColor = innerTextFieldTextStyle.color.takeOrElse {
        trekTextFieldColors.textColor(interactionSource).value
    }
    // merge keeps the base size, line height and font, and takes only the color specified by the
    // argument.
    val mergedTextStyle = innerTextFieldTextStyle.merge(
        TextStyle(color = resolvedTextColor)
    )
    CompositionLocalProvider(LocalTextSelectionColors provides trekTextFieldColors.textSelectionColors) {
        // With an empty value the placeholder is drawn through the transformation, so no separate
        // placeholder slot is used. Once any character is typed, the real text shows unchanged.
        val visualTransformation = if (value.isEmpty()) {
            PlaceholderTransformation(placeholder)
        } else {
            VisualTransformation.None
        }
        // testTagsAsResourceId exposes the test tag as a resource id for UI automation outside
        // Compose tests.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .heightIn(min = 36.dp)
                .fillMaxWidth()
                .semantics { testTagsAsResourceId = true }
                .testTag("trek_search_bar_text_field"),
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(trekTextFieldColors.cursorColor),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    leadingIcon = {
                        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                    },
                    // The clear button fades in while the value is not blank.
                    trailingIcon = {
                        AnimatedVisibility(
                            visible = value.isNotBlank(),
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            IconButton(onClick = onClearButtonClick) {
                                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                            }
                        }
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = trekTextFieldColors,
                    contentPadding = PaddingValues(vertical = dimensionResource(DimenIds.textFieldVerticalPadding)),
                )
            },
        )
    }
}

/**
 * Greys the text to disabledColor in both focus states while value is empty, so the placeholder
 * looks dimmed. It also picks the container, cursor and handle colors by system dark theme, and
 * takes every other color from styledTextFieldColors(). For example, value "" gives
 * focusedTextColor 0xFF8A8A8A, while value "boots" keeps the styled focused text color.
 */
@Composable
private fun getSearchBarColors(value: String): TextFieldColors {
    return styledTextFieldColors().copy(
        focusedContainerColor = if (isSystemInDarkTheme()) containerColorDark else containerColorLight,
        focusedTextColor = if (value.isEmpty()) disabledColor else styledTextFieldColors().focusedTextColor,
        unfocusedTextColor =
            if (value.isEmpty()) disabledColor else styledTextFieldColors().unfocusedTextColor,
        cursorColor = if (isSystemInDarkTheme()) {
            colorResource(ColorIds.cursorDark)
        } else {
            colorResource(ColorIds.cursorLight)
        },
        textSelectionColors =
            TextSelectionColors(
                handleColor = if (isSystemInDarkTheme()) {
                    // Selection handles share the cursor color, while the selection background is
                    // kept from the styled colors.
                    colorResource(ColorIds.cursorDark)
                } else {
                    colorResource(ColorIds.cursorLight)
                },
                backgroundColor =
                    styledTextFieldColors().textSelectionColors.backgroundColor,
            ),
    )
}

/**
 * Returns the focused or unfocused text color depending on whether the interaction source
 * currently reports focus. rememberUpdatedState keeps one State object and updates its value on
 * each recomposition.
 */
@Composable
fun TextFieldColors.textColor(
    interactionSource: InteractionSource,
): State<Color> {
    val focused by interactionSource.collectIsFocusedAsState()
    return rememberUpdatedState(if (focused) focusedTextColor else unfocusedTextColor)
}

/**
 * Used only for focusedContainerColor, so the unfocused container color stays as
 * styledTextFieldColors() gives it.
 */
private val containerColorLight = Color(0xFFEEEEEE)
private val containerColorDark = Color(0xFF4A4A4C)
/**
 * Text color for an empty value in both focus states, which greys out the placeholder.
 */
private val disabledColor = Color(0xFF8A8A8A)

package app.cardinput

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.borders.LocalBorders
import app.card.CardScheme
import app.card.detectCardBrand
import app.card.getCardBrandResId
import com.calralia.trek.components.input.password.PasswordValidator
import com.calralia.trek.components.input.payment.defaultCardValidation
import com.calralia.trek.type.AppTypography
import app.icons.Check
import app.icons.Eye
import app.icons.eyeSlash
import app.icons.XCircle
import app.icons.IconGroup as TrekIcons
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.TrekIcon

/**
 * Base text input of the Trek design system.
 *
 * [trailingIcon] is shown as a clickable icon and replaces the password toggle and the card icons.
 *
 * @param value The current text value.
 * @param modifier Optional [Modifier] applied to the input and the content below it.
 * @param label Optional label shown inside the field.
 * @param enabled Whether the input is enabled for user interaction.
 * @param isError Whether the input is shown in its error state while it has a value.
 * @param supportingText Optional text displayed below the input.
 * @param maxLines The input is single-line when this is 1.
 * @param leadingIcon Optional leading icon.
 * @param height Optional fixed height of the text field.
 * @param interactionSource Optional [MutableInteractionSource]; one is remembered when null.
 * @param inputType Type of input field (e.g., Password, Payment).
 * @param keyboardOptions Keyboard configuration options.
 * @param keyboardActions Keyboard action callbacks.
 * @param passwordValidator Rules checked and listed below the input for [InputType.Password].
 * @param cardSchemeDetector Resolves the card scheme of the entered number for [InputType.Payment].
 * @param cardValidation Checks the entered card number for [InputType.Payment].
 * @param cardSchemes Card schemes whose icons are shown for [InputType.Payment].
 * @param trailingIcon Optional trailing icon.
 * @param onTrailingClick Invoked when the trailing icon is clicked.
 * @param onValueChange Invoked with the new text, cut to the input type's maximum length.
 * @param placeholder Optional text shown while the field is empty.
 * @param trailingIconSize Optional size of the caller's trailing icon.
 * @param onComplete Invoked with a new card number that passes [cardValidation] ([InputType.Payment]).
 */
@Composable
fun TrekBaseTextInput(
    value: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    supportingText: String? = null,
    maxLines: Int = 1,
    leadingIcon: ImageVector? = null,
    height: Dp? = null,
    interactionSource: MutableInteractionSource? = null,
    inputType: InputType = InputType.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    passwordValidator: PasswordValidator = PasswordValidator(),
    cardSchemeDetector: (String) -> CardScheme? = ::detectCardBrand,
    cardValidation: (String) -> Boolean = defaultCardValidation,
    cardSchemes: ImmutableList<CardScheme> = persistentListOf(
        CardScheme.AMEX,
        CardScheme.VISA,
        CardScheme.MASTERCARD,
        CardScheme.UNION_PAY,
    ),
    trailingIcon: ImageVector? = null,
    onTrailingClick: () -> Unit = {},
    onValueChange: (String) -> Unit = {},
    placeholder: String? = null,
    trailingIconSize: Dp? = null,
    onComplete: (String) -> Unit = {},
) {
    // The public function only forwards its arguments. All state and layout live in the private
    // content so its defaults are set in one place.
    TrekTextInputContent(
        value = value,
        onValueChange = {
            onValueChange(it)
            if (inputType == InputType.Payment && cardValidation(it)) onComplete(it)
        },
        label = label,
        enabled = enabled,
        isError = isError,
        supportingText = supportingText,
        maxLines = maxLines,
        leadingIcon = leadingIcon,
        interactionSource = interactionSource,
        inputType = inputType,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        passwordValidator = passwordValidator,
        cardSchemeDetector = cardSchemeDetector,
        cardValidation = cardValidation,
        cardSchemes = cardSchemes,
        modifier = modifier,
        height = height,
        trailingIcon = trailingIcon,
        onTrailingClick = onTrailingClick,
        placeholder = placeholder,
        trailingIconSize = trailingIconSize,
    )
}

/**
 * This owns focus, error and password-visibility state and animates the colours. Both the field
 * and the content below are driven from here.
 */
@Composable
private fun TrekTextInputContent(
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    enabled: Boolean,
    isError: Boolean,
    supportingText: String?,
    maxLines: Int,
    leadingIcon: ImageVector?,
    interactionSource: MutableInteractionSource?,
    inputType: InputType,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    passwordValidator: PasswordValidator,
    cardSchemeDetector: (String) -> CardScheme?,
    cardValidation: (String) -> Boolean,
    cardSchemes: ImmutableList<CardScheme>,
    modifier: Modifier = Modifier,
    height: Dp? = null,
    trailingIcon: ImageVector? = null,
    onTrailingClick: () -> Unit = {},
    placeholder: String? = null,
    trailingIconSize: Dp? = null,
) {
    // A caller-supplied source is used as given, so focus can be observed outside. Otherwise one
    // is kept for the life of this composition.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val isFocused by source.collectIsFocusedAsState()
    // Keyed on isError, so the flag starts over from the caller's value whenever isError changes.
    // Validation results reported through onErrorChange are also kept apart and applied again.
    var hasError by remember(isError) { mutableStateOf(isError) }
    var validationError by remember { mutableStateOf(false) }

    // An error is only shown once there is a value
    LaunchedEffect(isError, value) {
        // The effect runs after composition. For a frame after isError turns true, the error can
        // show with an empty value. Whenever isError or value changes, this keeps any result
        // that validation set during that composition.
        hasError = value.isNotEmpty() && (isError || validationError)
    }

    val colors = TrekTextFieldDefaults.colors()
    val textColor by animateColorAsState(
        TrekTextFieldDefaults.textColor(colors, enabled, hasError, isFocused),
        label = "textColor",
    )
    // For Password the text below the field never takes the error colour, even when hasError is
    // true. Failures are shown instead by the check and cross icons of each rule.
    val textHintColor by animateColorAsState(
        TrekTextFieldDefaults.textColor(colors, enabled, hasError && inputType != InputType.Password, isFocused),
        label = "textHintColor",
    )
    val borderColor by animateColorAsState(
        TrekTextFieldDefaults.borderColor(colors, enabled, hasError, isFocused),
        label = "borderColor",
    )
    // Visibility is not kept across configuration changes, and the password starts hidden each
    // time.
    var passwordVisible by remember { mutableStateOf(false) }

    // The selection colours apply to the field and everything below it in this column.
    CompositionLocalProvider(LocalTextSelectionColors provides colors.textSelectionColors) {
        Column(modifier = modifier) {
            TextFieldBox(
                value = value,
                onValueChange = onValueChange,
                label = label,
                enabled = enabled,
                isError = hasError,
                maxLines = maxLines,
                leadingIcon = leadingIcon,
                interactionSource = source,
                inputType = inputType,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                passwordVisible = passwordVisible,
                onPasswordVisibilityChange = { passwordVisible = it },
                cardSchemes = cardSchemes,
                cardSchemeDetector = cardSchemeDetector,
                colors = colors,
                textColor = textColor,
                borderColor = borderColor,
                height = height,
                trailingIcon = trailingIcon,
                onTrailingClick = onTrailingClick,
                placeholder = placeholder,
                trailingIconSize = trailingIconSize,
            )

            // Content below
            AdditionalContent(
                inputType = inputType,
                value = value,
                supportingText = supportingText,
                color = textHintColor,
                passwordValidator = passwordValidator,
                cardValidation = cardValidation,
                onErrorChange = {
                    validationError = it
                    hasError = isError || it
                },
            )
        }
    }
}

@Composable
private fun TextFieldBox(
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    enabled: Boolean,
    isError: Boolean,
    maxLines: Int,
    leadingIcon: ImageVector?,
    interactionSource: MutableInteractionSource,
    inputType: InputType,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    passwordVisible: Boolean,
    onPasswordVisibilityChange: (Boolean) -> Unit,
    cardSchemes: ImmutableList<CardScheme>,
    cardSchemeDetector: (String) -> CardScheme?,
    colors: TextFieldColors,
    textColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    height: Dp? = null,
    trailingIcon: ImageVector? = null,
    onTrailingClick: () -> Unit = {},
    placeholder: String? = null,
    trailingIconSize: Dp? = null,
) {
    // Remembered per inputType, so the limit is looked up again only when the input type changes.
    val maxLength = remember(inputType) { TrekTextFieldDefaults.maxLength(inputType) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(
                LocalBorders.current.regular,
                borderColor,
                RoundedCornerShape(LocalRadius.current.medium),
            ),
    ) {
        TextField(
            value = value.take(maxLength),
            shape = RoundedCornerShape(LocalRadius.current.medium),
            modifier = Modifier
                .fillMaxWidth()
                .then(if (height != null) Modifier.height(height) else Modifier),
            leadingIcon = if (leadingIcon == null) null else {
                { TrekIcon(icon = leadingIcon) }
            },
            textStyle = AppTypography.current.bodyMedium,
            singleLine = maxLines == 1,
            visualTransformation = TrekTextFieldDefaults.visualTransformation(inputType, value, passwordVisible),
            keyboardOptions = TrekTextFieldDefaults.keyboardOptions(inputType, keyboardOptions),
            onValueChange = { onValueChange(it.take(maxLength)) },
            label = {
                if (label != null) {
                    Text(label, color = textColor)
                }
            },
            placeholder = placeholder?.let { { Text(it, color = textColor) } },
            trailingIcon = {
                if (trailingIcon != null) {
                    // The order sets precedence: a caller's trailing icon replaces the password
                    // toggle and the card icons, and Password is checked before Payment.
                    TrekIcon(
                        icon = trailingIcon,
                        modifier = if (trailingIconSize != null) Modifier.size(trailingIconSize) else Modifier,
                        onClick = { onTrailingClick() },
                    )
                } else if (inputType == InputType.Password) {
                    // The eye-slash icon shows while the password is visible, so the icon names
                    // the action a tap would take.
                    Crossfade(targetState = if (passwordVisible) TrekIcons.eyeSlash else TrekIcons.Eye) { icon ->
                        TrekIcon(icon = icon, onClick = { onPasswordVisibilityChange(!passwordVisible) })
                    }
                } else if (inputType == InputType.Payment) {
                    CardIcons(cardSchemes, value, cardSchemeDetector)
                }
            },
            enabled = enabled,
            isError = isError,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            colors = colors,
        )
    }
}

/**
 * This lists the password rules or the card check result, then either the error message or the
 * supporting text, never both.
 */
@Composable
private fun AdditionalContent(
    inputType: InputType,
    value: String,
    supportingText: String?,
    color: Color,
    passwordValidator: PasswordValidator,
    cardValidation: (String) -> Boolean,
    onErrorChange: (Boolean) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        // Only the Payment branch sets this. It is what lets the error message take the place of
        // supportingText below.
        var errorMsg: String? by remember { mutableStateOf(null) }

        // Password validation
        if (inputType == InputType.Password && value.isNotEmpty() && !passwordValidator.isEmpty) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
            PasswordValidation(value, passwordValidator, onErrorChange)
        } else if (inputType == InputType.Payment && value.isNotEmpty()) {
            // This runs during composition, so the validator is called again on every
            // recomposition, not only when the value changes.
            val isValid = cardValidation(value)
            onErrorChange(!isValid)
            errorMsg = if (isValid) null else "Invalid card number"
        } else {
            errorMsg = null
        }

        // Error or supporting text
        if (errorMsg != null) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
            // errorMsg is a delegated property, so the null check above does not smart-cast it.
            // The elvis only satisfies the type.
            Text(errorMsg ?: "", color = color, style = AppTypography.current.bodySmall)
        } else if (supportingText != null) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
            Text(supportingText, color = color, style = AppTypography.current.bodySmall)
        }
    }
}

@Composable
private fun CardIcons(
    cardSchemes: ImmutableList<CardScheme>,
    value: String,
    cardSchemeDetector: (String) -> CardScheme?,
) {
    Row(
        modifier = Modifier.padding(start = LocalSpacing.current.componentS, end = LocalSpacing.current.componentXXS),
    ) {
        // With a value entered only the detected scheme is shown
        for (cardScheme in cardSchemes.filter { value.isEmpty() || it == cardSchemeDetector(value) }) {
            Icon(
                painter = painterResource(cardScheme.getCardBrandResId()),
                contentDescription = null,
                modifier = Modifier.size(30.dp).padding(1.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

@Composable
private fun PasswordValidation(
    value: String,
    passwordValidator: PasswordValidator,
    onErrorChange: (Boolean) -> Unit,
) {
    // Each result is a pair of whether the rule passed and the message to list for it.
    val validationResults = passwordValidator.evaluate(value)

    if (value.isNotEmpty()) {
        // One failed rule marks the whole input as an error. An empty result list counts as no
        // failure.
        val hasFailures = !validationResults.all { it.first } && value.isNotEmpty()
        onErrorChange(hasFailures)

        Column(verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentS)) {
            validationResults.forEachIndexed { index, (passed, message) ->
                PasswordValidationItem(isValid = passed, message = message, index = index)
            }
        }
    }
}

@Composable
private fun PasswordValidationItem(isValid: Boolean, message: String, index: Int) {
    var visible by remember { mutableStateOf(false) }

    // The Unit key makes each item fade in only once, when it first enters composition. With a 50
    // ms step, the item at index 3 appears after 150 ms.
    LaunchedEffect(Unit) {
        // Stagger the appearance of the items by their position
        delay(index * 50L)
        visible = true
    }

    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        // The spacer sits inside the animated block, so it takes no room until the item becomes
        // visible.
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.Top) {
            // The icon cross-fades when a rule switches between passed and failed as the user
            // types.
            Crossfade(
                targetState = if (isValid) TrekIcons.Check else TrekIcons.XCircle,
                label = "validation_icon",
            ) { icon ->
                TrekIcon(icon = icon)
            }
            Spacer(modifier = Modifier.width(LocalSpacing.current.componentM))
            Text(
                message,
                color = LocalAppColors.current.textSecondary,
                style = AppTypography.current.bodySmall,
            )
        }
    }
}

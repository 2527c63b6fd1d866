package app.cardinput

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.calralia.trek.components.input.password.PasswordValidator

/**
 * Text field for data entry, built on [TrekBaseTextInput].
 *
 * Parameters:
 * - [value]         : Current value of the field.
 * - [placeholder]   : Placeholder of the field.
 * - [label]         : Field label.
 * - [leadingIcon]   : Icon placed at the start of the field.
 * - [trailingIcon]  : Icon placed at the end of the field.
 * - [inputType]     : Type of input.
 * - [onValueChange] : Called when the user types in the field.
 * - [onTrailingClick]: Called when the trailing icon is tapped.
 * - [supportingText]: Text shown below the field.
 * - [isError]       : Whether the field shows its error state.
 */
@Suppress("LongParameterList", "FunctionNaming")
@Composable
fun TrekInput(
  value: String,
  modifier: Modifier = Modifier,
  leadingIcon: ImageVector? = null,
  placeholder: String? = null,
  label: String? = null,
  enabled: Boolean = true,
  inputType: InputType = InputType.Default,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  onValueChange: (String) -> Unit = {},
  trailingIcon: ImageVector? = null,
  onTrailingClick: () -> Unit = {},
  trailingIconSize: Dp? = null,
  maxLines: Int = 1,
  validator: PasswordValidator = PasswordValidator(),
  supportingText: String? = null,
  isError: Boolean = false,
) {
  // Passes every argument through unchanged, so defaults are set here rather than in the base
  // field. The validator is forwarded even when inputType is not Password, and a fresh PasswordValidator is
  // built for each call that omits one.
  TrekBaseTextInput(
    label = label,
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = placeholder,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    onTrailingClick = onTrailingClick,
    inputType = inputType,
    enabled = enabled,
    maxLines = maxLines,
    trailingIconSize = trailingIconSize,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    passwordValidator = validator,
    supportingText = supportingText,
    isError = isError,
  )
}

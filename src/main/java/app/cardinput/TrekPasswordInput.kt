package app.cardinput

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calralia.trek.components.input.password.PasswordValidator

/**
 * Text field for password entry, rendered with [InputType.Password].
 *
 * Parameters:
 * - [value]         : Current value of the field.
 * - [label]         : Field label.
 * - [placeholder]   : Placeholder of the field.
 * - [keyboardOptions]  : KeyboardOptions for the field.
 * - [keyboardActions]  : KeyboardActions for the field.
 * - [onValueChange] : Called when the user types in the field.
 * - [validator]     : [PasswordValidator] for the password requirement checklist.
 */
@Suppress("LongParameterList", "FunctionNaming")
@Composable
fun TrekPasswordInput(
  value: String,
  modifier: Modifier = Modifier,
  label: String? = null,
  placeholder: String? = null,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  validator: PasswordValidator = PasswordValidator(),
  onValueChange: (String) -> Unit = {},
) {
  // Input type is fixed to Password, so callers cannot change it. Leading and trailing icons,
  // enabled, maxLines and icon size are not forwarded, so the base field's own defaults apply to
  // them, including whether the field is enabled.
  TrekBaseTextInput(
    label = label,
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = placeholder,
    inputType = InputType.Password,
    passwordValidator = validator,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions
  )
}

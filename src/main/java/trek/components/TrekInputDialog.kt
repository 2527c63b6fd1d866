/*
 * Shows a modal alert dialog whose single text field keeps its typed text in state local to this
 * composition. The field writes that state on each change, and both confirm paths read it when the
 * user confirms. The cancel button exists only when a dismiss label is given, and the container
 * colour comes from the app theme.
 */
package trek.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.cardinput.InputType
import app.cardinput.TrekBaseTextInput
import app.theme.colors.AppColors
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing

/**
 * Alert dialog with a single text input. Confirming, by button or the keyboard's done action,
 * passes the entered text to [onConfirm] and then calls [onDismiss].
 */
@Composable
fun TrekInputDialog(
    title: String,
    body: String,
    okButtonText: String,
    hint: String,
    modifier: Modifier = Modifier,
    dismissText: String? = null,
    okButtonStyle: ButtonStyle = ButtonStyle.Primary,
    cancelButtonStyle: ButtonStyle = ButtonStyle.Secondary,
    inputStyle: InputType = InputType.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
    onConfirm: (String) -> Unit = { it },
    onDismiss: () -> Unit = { }
) {
    // Starts empty each time the dialog enters composition, and remember keeps the typed text
    // across recompositions, so typing does not reset the field.
    val state = remember { mutableStateOf("") }
    // A dismiss request, such as a back press or an outside tap, calls only onDismiss, so the
    // typed text is dropped without reaching onConfirm.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TrekButton(
                text = okButtonText,
                enabled = true,
                style = okButtonStyle,
                onClick = {
                    onConfirm(state.value)
                    onDismiss()
                }
            )
        },
        modifier = modifier,
        dismissButton = {
            dismissText?.let {
                // Runs only when dismissText is non-null; otherwise the slot emits nothing and the
                // dialog shows only the confirm button.
                TrekButton(
                    text = dismissText,
                    enabled = true,
                    style = cancelButtonStyle,
                    onClick = { onDismiss() }
                )
            }
        },
        title = { TrekText(title, style = localTypography.current.titleStyle) },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TrekText(body, style = localTypography.current.bodyStyle)
                // Gap between the body text and the input, sized by the theme's componentM
                // spacing.
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
                // The field is controlled, so its text changes only through the onValueChange
                // write-back to state. onDone fires only when keyboardOptions requests
                // ImeAction.Done, as the default does.
                TrekBaseTextInput(
                    value = state.value,
                    label = hint,
                    inputType = inputStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            onConfirm(state.value)
                            onDismiss()
                        }
                    ),
                    onValueChange = { state.value = it }
                )
            }
        },
        containerColor = AppColors.current.surface
    )
}

/*
 * Shows a themed confirmation dialog on Material3 AlertDialog, with TrekText for the title and
 * body and TrekButton for the buttons. The OK button runs its action and then onDismissRequest,
 * while the optional second button runs only its own action. Styles and container color come from
 * the app's composition locals.
 */
package trek.components

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography

@Composable
fun TrekDialog(
    title: String,
    body: String,
    okButton: TextAction,
    modifier: Modifier = Modifier,
    dismissButton: TextAction? = null,
    okButtonStyle: ButtonStyle = ButtonStyle.Primary,
    dismissButtonStyle: ButtonStyle = ButtonStyle.Secondary,
    onDismissRequest: () -> Unit = {},
) {
    // Both values come from composition locals, so the dialog follows whichever theme provider
    // encloses it.
    val appTypography = localTypography.current
    val appColors = LocalAppColors.current
    
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TrekButton(
                text = okButton.text,
                enabled = true,
                style = okButtonStyle,
                onClick = {
                    okButton.onClick()
                    onDismissRequest()
                },
            )
        },
        modifier = modifier,
        dismissButton = {
            if (dismissButton != null) {
                // When dismissButton is null the slot still exists but draws nothing. This
                // button's click never calls onDismissRequest, so its own action has to close the
                // dialog.
                TrekButton(
                    text = dismissButton.text,
                    enabled = true,
                    style = dismissButtonStyle,
                    onClick = dismissButton.onClick,
                )
            }
        },
        title = {
            TrekText(
                text = title,
                style = appTypography.dialogTitleBold,
            )
        },
        text = {
            TrekText(
                text = body,
                style = appTypography.cardMediumRegular,
            )
        },
        containerColor = appColors.backgroundPrimary,
    )
}

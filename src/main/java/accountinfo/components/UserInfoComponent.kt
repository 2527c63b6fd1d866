/*
 * Shows a user's profile as a stack of inputs for first name, last name, email and a masked
 * password, separated by the shared componentM spacing. One visible flag drives two animated edit
 * buttons, one under email and one under password, so both appear or hide together. Taps leave
 * only through onEmailEditClick and onPasswordEditClick, and no state is held here.
 */
package accountinfo.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cardinput.InputType
import app.cardinput.TrekInput
import app.icons.IconGroup
import app.icons.LockClosedIcon
import app.localization.Babel2
import app.localization.getEditLabel
import app.localization.getEmailLabel
import app.localization.getFirstNamePlaceholder
import app.localization.getLastNameOptionalPlaceholder
import app.localization.getPasswordLabel
import com.calralia.sdk.model.User
import com.calralia.trek.components.input.password.PasswordValidator
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton

/**
 * visible defaults to false, so callers that omit it get no edit buttons, and both click callbacks
 * default to no-ops.
 */
@Composable
internal fun UserInfoComponent(
    user: User,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    onEmailEditClick: () -> Unit = {},
    onPasswordEditClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TrekInput(
            value = user.name,
            placeholder = Babel2.INSTANCE.getFirstNamePlaceholder(),
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        // A null lastName is shown as an empty field rather than failing.
        TrekInput(
            value = user.lastName ?: "",
            placeholder = Babel2.INSTANCE.getLastNameOptionalPlaceholder(),
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        // No value-change callback is passed to any input here, so the email is changed only
        // through the edit button's callback below.
        TrekInput(
            value = user.email,
            placeholder = Babel2.INSTANCE.getEmailLabel(),
            trailingIcon = IconGroup.LockClosedIcon,
        )
        // The spacer sits inside the animated column, so when visible is false the gap collapses
        // with the button and leaves no blank space above the next field.
        AnimatedVisibility(visible = visible) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
                TrekButton(
                    text = Babel2.INSTANCE.getEditLabel(),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    style = ButtonStyle.Secondary,
                    onClick = onEmailEditClick,
                )
            }
        }
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        // The password field shows a fixed literal instead of any value from user, and its
        // validator is built from an empty list.
        TrekInput(
            value = "XXXXXXXX",
            inputType = InputType.Password,
            placeholder = Babel2.INSTANCE.getPasswordLabel(),
            trailingIcon = IconGroup.LockClosedIcon,
            validator = PasswordValidator(listOf()),
        )
        // This uses the same flag as the email button, so both buttons animate in and out
        // together.
        AnimatedVisibility(visible = visible) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
                TrekButton(
                    text = Babel2.INSTANCE.getEditLabel(),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    style = ButtonStyle.Secondary,
                    onClick = onPasswordEditClick,
                )
            }
        }
    }
}

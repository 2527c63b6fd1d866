/*
 * Renders a form for changing an account email: it shows the current email, collects a new email
 * and a password, and passes both to onEmailConfirmed when the bottom call-to-action is pressed.
 * EditEmailFormScreen owns the newEmail and password state and hands it to the stateless Body with
 * setter lambdas. A single HazeState links Body, marked as the haze source, to the bottom bar,
 * which draws the haze effect over it.
 */
package app.config3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.theme.colors.AppColors
import app.theme.haze.HazeStyles
import com.calralia.trek.components.input.password.PasswordValidator
import com.calralia.trek.type.AppTypography
import trek.components.TrekText
import app.cardinput.InputType
import app.cardinput.TrekInput
import app.cardinput.TrekPasswordInput
import app.localization.Babel2
import app.localization.getChangeEmailDescription
import app.localization.getChangeLabel
import app.localization.getEmailLabel
import app.localization.getNewEmailPlaceholder
import app.localization.getPasswordLabel
import app.icons.IconGroup
import app.icons.LockClosedIcon
import theme.spacing.LocalSpacing
import app.checkout4.CheckoutState
import app.checkout4.cartNavigation
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource

/**
 * Holds no state of its own; every edit leaves through onEmailChange or onPasswordChange, and the
 * caller feeds the new value back in.
 */
@Composable
private fun Body(
    email: String,
    newEmail: String,
    password: String,
    onEmailChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onPasswordChange: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        TrekText(
            text = Babel2.INSTANCE.getChangeEmailDescription(),
            modifier = Modifier.padding(bottom = LocalSpacing.current.componentM),
            style = AppTypography.current.defaultTypography(),
        )

        Spacer(modifier = Modifier.height(height = LocalSpacing.current.componentXL))

        // Gets no onValueChange, so typing here cannot change any state in this screen; the lock
        // icon sits beside the current email.
        TrekInput(
            value = email,
            label = Babel2.INSTANCE.getEmailLabel(),
            trailingIcon = IconGroup.LockClosedIcon
        )

        Spacer(modifier = Modifier.height(height = LocalSpacing.current.componentM))

        TrekInput(
            value = newEmail,
            label = Babel2.INSTANCE.getNewEmailPlaceholder(),
            inputType = InputType.Email,
            onValueChange = onEmailChange
        )

        Spacer(modifier = Modifier.height(height = LocalSpacing.current.componentM))

        TrekPasswordInput(
            value = password,
            label = Babel2.INSTANCE.getPasswordLabel(),
            onValueChange = onPasswordChange,
            validator = PasswordValidator.empty()
        )
    }
}

@Composable
fun EditEmailFormScreen(
    email: String,
    modifier: Modifier = Modifier,
    onEmailConfirmed: (String, String) -> Unit,
) {
    // remember keeps one HazeState across recompositions, so the source in Body and the effect in
    // the bottom bar refer to the same instance.
    val hazeState = remember { HazeState() }
    val hazeStyle = HazeStyles.style(AppColors.current.hazeBackground)

    // Both fields start empty, so the action starts disabled.
    var newEmail by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val isEmformSubmitValid = newEmail.isNotEmpty() && password.isNotEmpty()

    Scaffold(
        modifier = modifier.fillMaxWidth(),
        bottomBar = {
            cartNavigation(
                modifier = Modifier.hazeEffect(
                    state = hazeState,
                    style = hazeStyle
                ),
                state = CheckoutState.CallToAction(
                    label = Babel2.INSTANCE.getChangeLabel(),
                    // The action is only enabled once both fields have input
                    onClick = if (isEmformSubmitValid) {
                        { onEmailConfirmed(newEmail, password) }
                    } else null
                ),
                hazeState = hazeState
            )
        }
    ) { innerPadding ->
        Column {
            // Registered as the haze source at zIndex 0, so the bottom bar can blur this content
            // as it scrolls beneath.
            Body(
                modifier = Modifier
                    .hazeSource(
                        state = hazeState,
                        zIndex = 0f
                    )
                    .padding(all = LocalSpacing.current.componentM),
                email = email,
                newEmail = newEmail,
                onEmailChange = { newEmail = it },
                password = password,
                onPasswordChange = { password = it }
            )

            // Adds the scaffold's bottom inset as space, so the end of the form is not hidden
            // under the bottom bar; the top inset is not applied.
            Spacer(modifier = Modifier.height(height = innerPadding.calculateBottomPadding()))
        }
    }
}

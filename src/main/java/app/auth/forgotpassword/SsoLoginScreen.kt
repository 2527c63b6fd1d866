/*
 * Shows an SSO sign-in form with an instruction, an e-mail field and a Continue button, and
 * reports its localized title to the host through onUpdateTitle. The typed address and an optional
 * error message live in two saveable MutableStates, which the private helpers below read and
 * write. Editing the field stores the new text and clears any shown error. Tapping Continue checks
 * the address again. It then either clears the error and passes the address to onContinueClick, or
 * sets the localized invalid-e-mail message.
 */
package app.auth.forgotpassword

import android.util.Patterns

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier


import trek.components.TrekButton
import trek.components.TrekText

import app.cardinput.InputType
import app.cardinput.TrekInput

import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getContinueLabel
import app.localization.getEmailLabel
import app.localization.getEnterWorkEmailSsoString
import app.localization.invalidEmailError
import app.localization.loginWithSsoString

import theme.spacing.LocalSpacing

import androidx.compose.ui.platform.testTag

import com.calralia.trek.type.AppTypography

import app.validation.isValidEmail

@Composable
public fun SsoLoginScreen(
    onUpdateTitle: (String) -> Unit,
    onContinueClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This runs on every composition, so the caller receives the title again each time.
    onUpdateTitle.invoke(LocaleHolder.loginWithSsoString())

    // There are no keys, so the saved e-mail value is kept across recreation and never reset by an
    // input change.
    val emailState = rememberSaveable { rememberEmailState() }
    // Starts as null, which means no error is shown, and becomes non-null only after a failed
    // Continue tap.
    val errorState = rememberSaveable { rememberErrorState() }

    Column(
        modifier = modifier.fillMaxSize().padding(LocalSpacing.current.componentM),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One strings instance supplies the instruction, the label and the button text, while the
        // title and the error text come from LocaleHolder.
        val strings = Babel2.INSTANCE
        TrekText(
            strings.getEnterWorkEmailSsoString(),
            Modifier.fillMaxWidth().testTag("sso-login-screen_instruction-text"),
            style = AppTypography.current.bodyText,
        )
        Spacer(Modifier.height(LocalSpacing.current.componentXL))

        // E-mail input. hasError and error both read errorState, so the red state and its message
        // can never disagree.
        TrekInput(
            value = validateEmail(emailState),
            modifier = Modifier.testTag("sso-login-screen_email-input").fillMaxWidth(),
            leadingIcon = null,
            supportingText = getError(errorState),
            label = strings.getEmailLabel(),
            isError = getError(errorState) != null,
            inputType = InputType.Email,
            onValueChange = { newEmail: String -> onEmailChanged(emailState, errorState, newEmail) },
        )
        // This weighted spacer takes the leftover height and pushes the Continue button to the
        // bottom of the full-size column.
        Spacer(Modifier.weight(1.0f))

        // Continue button, enabled once the address matches Patterns.EMAIL_ADDRESS, the check a tap
        // runs again.
        TrekButton(
            strings.getContinueLabel(),
            Modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.componentM)
                .testTag("sso-login-screen_continue-button"),
            enabled = validateEmail(emailState).isValidEmail(),
            onClick = { validateAndContinue(onContinueClick, emailState, errorState) },
        )
    }
}

private fun rememberEmailState(): MutableState<String> {
    return mutableStateOf("")
}

private fun rememberErrorState(): MutableState<String?> {
    return mutableStateOf(null)
}

/**
 * Runs only from the Continue tap, and it is the only path that sets a non-null error.
 */
private fun validateAndContinue(
    onContinueClick: (String) -> Unit,
    emailState: MutableState<String>,
    errorState: MutableState<String?>
) {
    // Blank input fails before the pattern is tried. For example, an empty field or one holding
    // only spaces sets the invalid-e-mail message and never calls onContinueClick.
    if (!validateEmail(emailState).isBlank() && Patterns.EMAIL_ADDRESS.matcher(validateEmail(emailState))
                    .matches()) {
        // The error is cleared before the host is called, so the field is not left red if the host
        // keeps this screen shown.
        setError(errorState, null)
        onContinueClick.invoke(validateEmail(emailState))
    } else {
        setError(errorState, LocaleHolder.invalidEmailError)
    }
}

/**
 * Returns the current text exactly as typed, and callers run their own checks on it.
 */
private fun validateEmail(emailState: MutableState<String>): String {
    return emailState.value
}

private fun setEmail(emailState: MutableState<String>, email: String) {
    emailState.value = email
}

private fun getError(errorState: MutableState<String?>): String? {
    return errorState.value
}

private fun setError(errorState: MutableState<String?>, error: String?) {
    errorState.value = error
}

/**
 * Example: after a failed tap on an empty field, typing "x" stores "x" and removes the message, so
 * feedback appears again only on the next tap.
 */
private fun onEmailChanged(emailState: MutableState<String>, errorState: MutableState<String?>, newEmail: String) {
    setEmail(emailState, newEmail)
    // The null check skips a state write when no error is shown.
    if (getError(errorState) != null)
        setError(errorState, null)
}

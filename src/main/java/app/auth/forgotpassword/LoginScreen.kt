/*
 * Builds a Compose login screen that holds the email and password text as state in LoginScreen and
 * passes plain strings and change callbacks down to three stateless sections: a header with social
 * sign-in, the input fields, and the action buttons. Each keystroke writes through a callback into
 * the matching MutableState. That recomposes LoginScreen, re-derives the email error, and
 * re-evaluates whether the login button is enabled. Submitting and social credentials are reported
 * upward through onAction. The forgot-password and SSO buttons navigate directly with the
 * NavHostController.
 */
package app.auth.forgotpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import app.validation.isValidEmail

import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.emailAddressPlaceholder
import app.localization.getAuthLoginTab
import app.localization.getLogInWithString
import app.localization.getLoginWithSsoButton
import app.localization.loginForgotPasswordTitle

import app.cardinput.InputType
import app.cardinput.TrekInput
import app.cardinput.TrekPasswordInput

import com.calralia.auth.contract.destination.NavForgotPassword
import com.calralia.auth.contract.destination.NavSSOLogin
import com.calralia.trek.components.input.password.PasswordValidator

import login.LoginAction

import social.login.SocialButtons

import theme.spacing.LocalSpacing

import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.sectionHeader

import androidx.compose.ui.platform.testTag
import app.localization.invalidEmailError
import app.localization.passwordPlaceholder

@Composable
fun LoginScreen(
    navController: NavHostController,
    showSsoLogin: Boolean,
    modifier: Modifier = Modifier,
    onAction: (LoginAction) -> Unit = {}
) {
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // derivedStateOf re-runs validateEmail only when email.value changes, because that read
    // happens inside its lambda. Wrapping it in remember keeps the same derived object across
    // recompositions instead of rebuilding it each time.
    val emailErrorState = remember {
        derivedStateOf { validateEmail(email) }
    }
    // Reading the values here subscribes LoginScreen to both states, so each edit recomposes it
    // and the sections below receive the fresh strings.
    val emailValue = readEmail(email)
    val passwordValue = readPassword(password)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LoginHeaderAndSocial(onAction)
        // weight(1f) makes the form take whatever height is left after the header and buttons are
        // measured, which keeps the buttons at the bottom of the column.
        LoginFormFields(
            email = emailValue,
            onEmailChange = { writeEmail(email, it) },
            password = passwordValue,
            onPasswordChange = { writePassword(password, it) },
            emailError = readEmailError(emailErrorState),
            navController = navController,
            modifier = Modifier.fillMaxHeight().weight(1f)
        )
        // Only the raw strings reach the buttons, not the email error, so the enabled check
        // repeats the isValidEmail test itself.
        LoginButtons(
            email = emailValue,
            password = passwordValue,
            showSsoLogin = showSsoLogin,
            onAction = onAction,
            navController = navController
        )
    }
}

@Composable
private fun LoginHeaderAndSocial(
    onAction: (LoginAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Spacing values come from the LocalSpacing composition local, so they follow whatever
        // theme provides it.
        sectionHeader(Babel2.INSTANCE.getLogInWithString())
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))
        SocialButtons(onCredentialsProvided = onAction)
        Spacer(modifier = Modifier.height(LocalSpacing.current.layoutXXS))
    }
}

@Composable
private fun LoginFormFields(
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    emailError: String?,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isError is derived from emailError being non-null, so the error styling and the
        // supporting text always appear together.
        TrekInput(
            value = email,
            inputType = InputType.Email,
            onValueChange = onEmailChange,
            label = LocaleHolder.emailAddressPlaceholder(),
            supportingText = emailError,
            isError = emailError != null,
            modifier = Modifier.testTag("login-screen_email-input")
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        TrekPasswordInput(
            value = password,
            onValueChange = { newValue -> onPasswordChange(newValue) },
            label = LocaleHolder.passwordPlaceholder,
            validator = PasswordValidator.empty(),
            modifier = Modifier.testTag("login-screen_password-input")
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
        // This navigates straight to NavForgotPassword rather than going through onAction, so the
        // caller never sees this event.
        TrekButton(
            onClick = { navController.navigate(NavForgotPassword) },
            text = LocaleHolder.loginForgotPasswordTitle(),
            style = ButtonStyle.Tertiary,
            needsUnderline = true,
            modifier = Modifier.testTag("login-screen_forgot-password-button")
        )
    }
}

@Composable
private fun LoginButtons(
    email: String,
    password: String,
    showSsoLogin: Boolean,
    onAction: (LoginAction) -> Unit,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both conditions must hold. For example, an email that passes isValidEmail with the
        // password "   " leaves the button disabled, because isNotBlank is false for whitespace
        // only.
        val isLoginButtonEnabled = email.isValidEmail() && password.isNotBlank()
        TrekButton(
            text = LocaleHolder.getAuthLoginTab(),
            modifier = Modifier.testTag("login-screen_log-in-button").fillMaxWidth(),
            style = ButtonStyle.Primary,
            needsUnderline = false,
            enabled = isLoginButtonEnabled,
            onClick = { onAction(LoginAction.Submit(email, password)) }
        )
        // The SSO link is composed only when showSsoLogin is true, and the spacing local is read
        // only in that branch.
        if (showSsoLogin) {
            val spacing = LocalSpacing.current
            SsoLink(
                text = Babel2.INSTANCE.getLoginWithSsoButton(),
                modifier = Modifier.padding(bottom = spacing.componentM),
                onClick = {
                    // Hands the SSO screen its title through the current entry's saved state
                    navController
                        .currentBackStackEntry
                        ?.savedStateHandle
                        ?.set("ssoTitleKey", Babel2.INSTANCE.getLoginWithSsoButton())
                    navController.navigate(NavSSOLogin)
                }
            )
        }
    }
}

// No error is shown while the field is still empty
private fun validateEmail(emailState: MutableState<String>): String? {
    val email = emailState.value
    // The returned message string itself serves as the error signal: a non-null result marks the
    // field as invalid in LoginFormFields, and null clears it.
    return if (!email.isValidEmail() && email.isNotEmpty()) {
        LocaleHolder.invalidEmailError
    } else {
        null
    }
}

/**
 * The write helpers are plain setters, but assigning value invalidates every reader, including the
 * derived email error.
 */
private fun readEmail(emailState: MutableState<String>): String = emailState.value
private fun writeEmail(emailState: MutableState<String>, value: String) {
    emailState.value = value
}

private fun readPassword(passwordState: MutableState<String>): String =
    passwordState.value

private fun writePassword(passwordState: MutableState<String>, value: String) {
    passwordState.value = value
}

/**
 * Reading the value during LoginScreen's composition ties the supporting text to the latest
 * validateEmail result.
 */
private fun readEmailError(emailErrorState: State<String?>): String? =
    emailErrorState.value

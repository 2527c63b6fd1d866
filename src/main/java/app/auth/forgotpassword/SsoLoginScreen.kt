package app.auth.forgotpassword

import android.util.Patterns

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.f_2
import androidx.compose.ui.node.ComposeUiNode


import trek.components.TrekButton
import trek.components.TrekText

import d3.b_2

import input.InputType
import app.cardinput.TrekInputKt

import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.LocalizedStringsKt
import app.localization.LocalizedStringsKt2

import r1.g_2
import r1.i_2
import r1.j0_2

import s2.b1_2
import s2.o1_2

import theme.spacing.LocalSpacing
import theme.spacing.Spacing

import testtag.TestTagKt

import com.calralia.trek.type.AppTypography

import app.validation.EmailValidator

/**
 * E-mail entry screen for single sign-on. It sets the title, shows an instruction, and passes the
 * entered address to onContinueClick only when it validates.
 */
public fun SsoLoginScreen(
    onUpdateTitle: (String) -> Unit,
    onContinueClick: (String) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var flags: Int
    val composer1: Composer
    var modifierOrDefault: Modifier?
    flags = changed
    composer1 = composer.h(-362735132)
    if (defaults and 1 != 0) flags = flags or 6
    else if (changed and 6 == 0)
        flags = flags or if (composer1.H(onUpdateTitle)) 4 else 2
    if (defaults and 2 != 0) flags = flags or 0x30
    else if (changed and 0x30 == 0)
        flags = flags or if (composer1.H(onContinueClick)) 32 else 16
    if (defaults and 4 != 0)
        flags = flags or 0x180
    else if (changed and 0x180 == 0)
        flags = flags or if (composer1.W(modifier)) 256 else 128
    // The body is skipped only when no parameter changed and the composer allows skipping
    if (flags and 0x93 != 146 || !composer1.i()) {
        // Here modifier is the third parameter, so bit 4 of defaults, not bit 2, stands for an
        // omitted modifier.
        modifierOrDefault = if (defaults and 4 == 0) modifier else Modifier
        if (e_2.N())
            e_2.V(-362735132, flags, -1, "com.example.auth.v2.screen.SSOLoginScreen (SSOLoginScreen.kt:38)")
        // This runs on every composition that is not skipped, so the caller receives the title
        // again each time.
        onUpdateTitle.invoke(LocalizedStringsKt2.loginWithSsoString(LocaleHolder.INSTANCE))

        // Saveable state for the entered e-mail
        composer1.X(1849434622)
        // The factory lambda is cached so the same instance reaches the saveable call on every
        // composition.
        var emailFactory = composer1.F()
        if (emailFactory === Composer.Empty) {
            emailFactory = { rememberEmailState() }
            composer1.t(emailFactory)
        }
        composer1.R()
        // There are no keys (empty array), so the saved e-mail value is kept across recreation and
        // never reset by an input change.
        val emailState = b_2.c(arrayOf<Any>(), null, null, emailFactory as () -> b1_2<String>, composer1, 3072, 6) as b1_2<String>

        // Saveable state for the validation error
        composer1.X(1849434622)
        var errorFactory = composer1.F()
        if (errorFactory === Composer.Empty) {
            errorFactory = { rememberErrorState() }
            composer1.t(errorFactory)
        }
        composer1.R()
        val errorState = b_2.c(arrayOf<Any>(), null, null, errorFactory as () -> b1_2<String?>, composer1, 3072, 6) as b1_2<String?>

        // Column node
        val modifier2: Modifier =
            b0_2.i(e0_2.f(modifierOrDefault, 0.0f, 1, null),
                   (composer1.B(LocalSpacing.getLocalSpacing()) as Spacing).getComponentM())
        val centerHorizontally = Alignment.CenterHorizontally
        val columnMeasurePolicy = g_2.a(r1.b_2.a.f(), centerHorizontally, composer1, 48)
        val columnKeyHash = s2.g_2.a(composer1, 0)
        val columnLocals = composer1.r()
        val columnMaterialized = f_2.e(composer1, modifier2)
        val columnConstructor = ComposeUiNode.Constructor
        if (composer1.j() == null) {
            s2.g_2.c()
        }
        composer1.K()
        if (composer1.f()) {
            composer1.M(columnConstructor)
        } else {
            composer1.s()
        }
        val columnUpdater = s2.k2_2.a(composer1)
        s2.k2_2.c(columnUpdater, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
        s2.k2_2.c(columnUpdater, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setColumnKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (columnUpdater.f() || columnUpdater.F() != columnKeyHash) {
            columnUpdater.t(columnKeyHash)
            columnUpdater.n(columnKeyHash, setColumnKeyHash)
        }
        s2.k2_2.c(columnUpdater, columnMaterialized, ComposeUiNode.SetModifier)
        val columnScope = r1.j_2.a

        val instructionModifier = TestTagKt.testTag(e0_2.h(Modifier, 0.0f, 1, null), "sso-login-screen_instruction-text")
        val strings = Babel2.INSTANCE
        TrekText.Text(LocalizedStringsKt.ssoInstructionString(strings), instructionModifier, 0L,
                      AppTypography.current.bodyText, composer1, 0,
                      4)
        j0_2.a(e0_2.i(Modifier, (composer1.B(LocalSpacing.getLocalSpacing()) as Spacing).getComponentXL()), composer1, 0)

        // E-mail input
        val emailModifier = e0_2.h(TestTagKt.testTag(Modifier, "sso-login-screen_email-input"), 0.0f, 1, null)
        val emailLabel = LocalizedStringsKt.emailLabelString(strings)
        val email = validateEmail(emailState)
        val inputType = InputType.Email
        // hasError and error both read errorState, so the red state and its message can never
        // disagree.
        val hasError = getError(errorState) != null
        val error = getError(errorState)
        composer1.X(-1633490746)
        // The change handler is rebuilt only when either state holder's identity changes.
        // Otherwise the cached lambda is reused.
        val statesChanged = composer1.W(emailState) or composer1.W(errorState)
        var onEmailChange = composer1.F()
        if (statesChanged || onEmailChange === Composer.Empty) {
            onEmailChange = { newEmail: String -> onEmailChanged(emailState, errorState, newEmail) }
            composer1.t(onEmailChange)
        }
        composer1.R()
        TrekInputKt.TrekInput(email, emailModifier, null, error, emailLabel, hasError, inputType, null, null,
                              onEmailChange as (String) -> Unit, null, null, null, 0, null, composer1,
                              1_572_864, 0, 32_132)
        // A weight-1 spacer takes up the free height, which pushes the button to the bottom of the
        // column.
        j0_2.a(i_2.c(columnScope, Modifier, 1.0f, false, 2, null), composer1, 0)

        // Continue button
        val buttonModifier = TestTagKt.testTag(b0_2.k(e0_2.h(Modifier, 0.0f, 1, null), 0.0f,
                                                      (composer1.B(LocalSpacing.getLocalSpacing()) as Spacing).getComponentM(),
                                                      1, null),
                                               "sso-login-screen_continue-button")
        val continueText = LocalizedStringsKt.continueString(strings)
        // Enabling uses EmailValidator, while tapping checks Patterns.EMAIL_ADDRESS. An address
        // can pass one check and fail the other, which sets the error even though the button was
        // enabled.
        val enabled = EmailValidator.isValid(validateEmail(emailState))
        composer1.X(-1746271574)
        // flags and 0x70 == 32 is true when onContinueClick was reported as changed, so the click
        // lambda then captures the new callback.
        val clickChanged = composer1.W(emailState) or composer1.W(errorState) or (flags and 0x70 == 32)
        var onClick = composer1.F()
        if (clickChanged || onClick === Composer.Empty) {
            onClick = { validateAndContinue(onContinueClick, emailState, errorState) }
            composer1.t(onClick)
        }
        composer1.R()
        TrekButton.Button(continueText, buttonModifier, false, enabled, false, null, null, null,
                          onClick as () -> Unit, composer1, 0, 244)
        composer1.v()
        if (e_2.N())
            e_2.U()
    } else {
        composer1.N()
        modifierOrDefault = modifier
    }
    val endRestartGroup = composer1.l()
    if (endRestartGroup != null) {
        val restartModifier = modifierOrDefault
        endRestartGroup.a { restartComposer, _ ->
            SsoLoginScreen(onUpdateTitle, onContinueClick, restartModifier, restartComposer, o1_2.a(changed or 1), defaults)
        }
    }
}

/**
 * Starts as an empty string, not null, so the input always has a value to show.
 */
private fun rememberEmailState(): b1_2<String> {
    return androidx.compose.runtime.f0_2.i("", null, 2, null)
}

private fun rememberErrorState(): b1_2<String?> {
    return androidx.compose.runtime.f0_2.i(null, null, 2, null)
}

/**
 * A blank or malformed address sets the localized invalid-e-mail error and never calls
 * onContinueClick. A valid one clears the error first and then continues with the address.
 */
private fun validateAndContinue(
    onContinueClick: (String) -> Unit,
    emailState: b1_2<String>,
    errorState: b1_2<String?>
) {
    if (!validateEmail(emailState).isBlank() && Patterns.EMAIL_ADDRESS.matcher(validateEmail(emailState))
                    .matches()) {
        setError(errorState, null)
        onContinueClick.invoke(validateEmail(emailState))
    } else {
        setError(errorState, LocalizedStringsKt2.invalidEmailString(LocaleHolder.INSTANCE))
    }
}

private fun validateEmail(emailState: b1_2<String>): String {
    return emailState.value
}

private fun setEmail(emailState: b1_2<String>, email: String) {
    emailState.value = email
}

private fun getError(errorState: b1_2<String?>): String? {
    return errorState.value
}

private fun setError(errorState: b1_2<String?>, error: String?) {
    errorState.value = error
}

/**
 * Typing clears any shown error right away. A new error appears only on the next continue tap. The
 * null check avoids writing the state when there is nothing to clear.
 */
private fun onEmailChanged(emailState: b1_2<String>, errorState: b1_2<String?>, newEmail: String) {
    setEmail(emailState, newEmail)
    if (getError(errorState) != null)
        setError(errorState, null)
}

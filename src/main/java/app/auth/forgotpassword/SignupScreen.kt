/*
 * Collects sign-up details in a form and passes them to the caller when the user taps the sign-up
 * button, with social login buttons above the form and optional SSO and legal links below it. The
 * one RegisterCredentials value lives in SignupScreen's state. The form section receives it, and
 * each field replaces it through onChange with a copy that changes only its own field. The footer
 * reads the same value to enable the button and to send it. The remembered PasswordValidator is
 * shared by the password field and the footer's readiness check, so both use one validator
 * instance.
 */
package app.auth.forgotpassword

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavHostController
import app.cardinput.InputType
import app.cardinput.TrekInput
import app.cardinput.TrekPasswordInput
import app.localization.LocaleHolder as Babel
import app.localization.Babel2
import app.localization.emailAddressPlaceholder
import app.localization.firstNamePlaceholder
import app.localization.getContinueWithSsoTitle
import app.localization.getGlobalTermsConditionsLabel
import app.localization.getPrivacyPolicyLabel
import app.localization.getSignUpWithString
import app.localization.lastNamePlaceholder
import app.localization.registerAgreementText
import app.validation.isValidEmail
import com.calralia.auth.contract.destination.NavSSOLogin
import com.calralia.auth.v2.model.RegisterCredentials
import com.calralia.trek.components.input.password.PasswordValidator
import com.calralia.trek.type.AppTypography
import trek.components.ButtonStyle
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekButton
import trek.components.TrekDivider
import trek.components.sectionHeader
import signup.SignupValidator
import social.login.ConsentCheckbox
import social.login.SocialButtons
import login.LoginAction
import theme.spacing.LocalSpacing
import app.theme.colors.AppColors
import ui.linkedText
import androidx.compose.ui.platform.testTag
import app.localization.LocaleHolder
import app.localization.invalidEmailError
import app.localization.referralOrVoucherPlaceholder

/**
 * Owns the form state. The outer Column stacks a weighted inner Column above the footer, so the
 * footer keeps its natural height and the header and form share whatever height remains.
 */
@Composable
fun SignupScreen(
    onCredentialsProvided: (LoginAction) -> Unit,
    onRegisterStarted: (RegisterCredentials) -> Unit,
    showSsoLink: Boolean,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {

    // Starts with six empty strings and one false flag. The value is replaced as a whole on every
    // edit, never changed in place, so each keystroke triggers recomposition of every reader.
    var credentials by remember {
        mutableStateOf(
            RegisterCredentials("", "", false, "", "", "", "")
        )
    }
    // Remembered so the same instance lasts across recompositions. PasswordInput and
    // SignupValidator.isReady in the footer therefore both receive this one object.
    val passwordValidator = remember { PasswordValidator() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets this block take the height the footer leaves over.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = LocalSpacing.current.componentM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SignupHeader(onCredentialsProvided = onCredentialsProvided)

            // The inner weight(1f) gives the LazyColumn the space under the header, so a long form
            // scrolls there instead of pushing the footer off screen.
            SignupFormSection(
                passwordValidator = passwordValidator,
                credentials = credentials,
                onChange = { credentials = it },
                modifier = Modifier
                    .weight(1f)
            )
        }

        // Receives the current credentials on each recomposition, so the button state and the
        // value it sends follow the latest edits.
        SignupFooter(
            credentials = credentials,
            passwordValidator = passwordValidator,
            onSignUpClicked = onRegisterStarted,
            showSsoLink = showSsoLink,
            navController = navController
        )
    }
}

/**
 * Shows the heading and the social sign-in buttons, and passes onCredentialsProvided straight to
 * SocialButtons without touching the form state.
 */
@Composable
private fun SignupHeader(
    onCredentialsProvided: (LoginAction) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        sectionHeader(Babel2.INSTANCE.getSignUpWithString())

        Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))

        SocialButtons(onCredentialsProvided = onCredentialsProvided)

        Spacer(modifier = Modifier.height(LocalSpacing.current.layoutXXS))
    }
}

/**
 * Builds the fields in their focus order: first name, last name, email, password, voucher, then
 * the consent checkbox. Each field hands a modified copy of credentials to onChange.
 */
@Composable
private fun SignupFormSection(
    passwordValidator: PasswordValidator,
    credentials: RegisterCredentials,
    onChange: (RegisterCredentials) -> Unit,
    modifier: Modifier = Modifier
) {
    // createRefs returns a factory that destructures into fresh requesters. The two calls give
    // four, one for each field that focus can jump to. First name needs none because nothing moves
    // focus back to it.
    val (lastNameFocusRequester, emailFocusRequester) = remember { FocusRequester.createRefs() }
    val (passwordFocusRequester, voucherFocusRequester) = remember { FocusRequester.createRefs() }
    // Keyed on the email text, so the derived state is rebuilt whenever the email changes and the
    // error always matches what is shown.
    val emailErrorState by remember(credentials.email) {
        derivedStateOf {
            // An empty field gives null, so no error shows before the user types. A non-empty
            // value that isValidEmail rejects gives the localized message.
            if (!credentials.email.isValidEmail() && credentials.email.isNotEmpty()) {
                LocaleHolder.invalidEmailError // ข้อความ error
            } else null
        }
    }
    // fillMaxHeight lets the list take the weighted height passed in through modifier.
    LazyColumn(
        modifier = modifier.fillMaxHeight()
    ) {
        // Every field sits inside one item, so the list scrolls them as a single block and never
        // composes them separately.
        item {
            FirstNameInput(
                credentials = credentials,
                onChange = onChange,
                lastNameFocusRequester = lastNameFocusRequester,
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

            LastNameInput(
                credentials = credentials,
                onChange = onChange,
                lastNameFocusRequester = lastNameFocusRequester,
                emailFocusRequester = emailFocusRequester,
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

            EmailInput(
                credentials = credentials,
                onChange = onChange,
                emailFocusRequester = emailFocusRequester,
                passwordFocusRequester = passwordFocusRequester,
                error = emailErrorState
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

            // The password field gets the shared validator, so the rules it displays are the same
            // ones the sign-up button checks.
            PasswordInput(
                credentials = credentials,
                onChange = onChange,
                passwordFocusRequester = passwordFocusRequester,
                voucherFocusRequester = voucherFocusRequester,
                passwordValidator = passwordValidator
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))

            VoucherInput(
                credentials = credentials,
                onChange = onChange,
                voucherFocusRequester = voucherFocusRequester
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

            // The consent is part of credentials, so the sign-up sends it as the register call's
            // news flag, as the older register forms send their terms checkbox.
            ConsentCheckbox(
                isTermsAccepted = credentials.news,
                onTermsAcceptedChange = { onChange(credentials.copy(news = it)) }
            )
        }

    }

}

/**
 * Draws the divider, the sign-up button, the optional SSO link and the legal text with its links.
 * All actions go through callbacks, navigation or activity intents; the footer never changes
 * credentials.
 */
@Composable
private fun SignupFooter(
    credentials: RegisterCredentials,
    passwordValidator: PasswordValidator,
    onSignUpClicked: (RegisterCredentials) -> Unit,
    showSsoLink: Boolean,
    navController: NavHostController
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TrekDivider(
            size = SpacingSize.Small,
            orientation = DividerOrientation.Horizontal,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

        // Keyed on credentials and the callback, so the lambda is rebuilt after each edit. Without
        // those keys a click would send the values captured when the lambda was first built.
        val onSignUpClick = remember(credentials, onSignUpClicked) {
            { onSignUpClicked(credentials) }
        }

        // enabled is worked out again on every recomposition from the current credentials and
        // validator, so the button turns on as soon as SignupValidator.isReady returns true.
        // isLoading is always false here.
        TrekButton(
            modifier = Modifier
                .testTag("signup-screen_sign-up-button")
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.componentM),
            isLoading = false,
            enabled = SignupValidator.isReady(credentials, passwordValidator),
            onClick = onSignUpClick,
            text = "Agree and Sign up",
            style = ButtonStyle.Primary
        )

        // The SSO title is stored in the current back-stack entry's saved state before navigate.
        // After navigating, that entry is the previous one, where the SSO destination can find the
        // title under "ssoTitleKey". Setting it after navigate would put it on the new entry
        // instead.
        if (showSsoLink) {
            SsoLink(
                text = Babel2.INSTANCE.getContinueWithSsoTitle(),
                modifier = Modifier.padding(bottom = LocalSpacing.current.componentM),
                onClick = {
                    navController.currentBackStackEntry?.savedStateHandle?.set(
                        "ssoTitleKey",
                        Babel2.INSTANCE.getContinueWithSsoTitle()
                    )
                    navController.navigate(NavSSOLogin)
                }
            )
        }
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

        // The same two label strings are placed in the agreement sentence and used as keys in
        // linkedText, so each link points at the exact text in the sentence.
        val termsText = Babel.getGlobalTermsConditionsLabel()
        val privacyText = Babel.getPrivacyPolicyLabel()

        val termsAndConditionsAgreement = Babel.registerAgreementText(
            termsText,
            privacyText
        )

        // Remembered per context, so the click lambdas stay the same across recompositions. Each
        // one starts an activity by action string alone.
        val onTermsClick = remember(context) {
            { context.startActivity(Intent("com.calralia.action.VIEW_TERMS_AND_CONDITIONS")) }
        }
        val onPrivacyClick = remember(context) {
            { context.startActivity(Intent("com.calralia.action.VIEW_PRIVACY_POLICY")) }
        }
        Text(
            text = linkedText(
                termsAndConditionsAgreement,
                termsText to onTermsClick,
                privacyText to onPrivacyClick
            ),
            style = AppTypography.localTypography.current.bodyText.copy(color = AppColors.current.textPrimary),
            modifier = Modifier
                .testTag("signup-screen_terms-text")
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.componentM)
        )

    }
}

/**
 * Last field in the chain. It sets no IME action or keyboard actions, so focus does not move on
 * from it.
 */
@Composable
private fun VoucherInput(
    credentials: RegisterCredentials,
    onChange: (RegisterCredentials) -> Unit,
    voucherFocusRequester: FocusRequester,
) {
    TrekInput(
        modifier = Modifier
            .testTag("signup-screen_voucher-input")
            .focusRequester(voucherFocusRequester),
        value = credentials.voucher,
        placeholder = LocaleHolder.referralOrVoucherPlaceholder,
        onValueChange = {
            onChange(
                credentials.copy(voucher = it)
            )
        }
    )
}

/**
 * Pressing Next moves focus to the last-name field. This field has no focus requester, since no
 * other field sends focus here.
 */
@Composable
private fun FirstNameInput(
    credentials: RegisterCredentials,
    onChange: (RegisterCredentials) -> Unit,
    lastNameFocusRequester: FocusRequester
) {
    TrekInput(
        modifier = Modifier.testTag("signup-screen_first-name-input"),
        value = credentials.firstName,
        placeholder = Babel.firstNamePlaceholder(),
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                lastNameFocusRequester.requestFocus()
            }
        ),
        onValueChange = {
            onChange(credentials.copy(firstName = it))
        }
    )
}

/**
 * Holds lastNameFocusRequester so first name can focus it, and moves Next on to email.
 */
@Composable
private fun LastNameInput(
    credentials: RegisterCredentials,
    onChange: (RegisterCredentials) -> Unit,
    lastNameFocusRequester: FocusRequester,
    emailFocusRequester: FocusRequester,
) {
    TrekInput(
        modifier = Modifier
            .testTag("signup-screen_last-name-input")
            .focusRequester(lastNameFocusRequester),
        value = credentials.lastName,
        placeholder = Babel.lastNamePlaceholder(),
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                emailFocusRequester.requestFocus()
            }
        ),
        onValueChange = {
            onChange(credentials.copy(lastName = it))
        }
    )
}

/**
 * The error shows only through the passed-in string: a non-null value sets isError and fills
 * supportingText, and null clears both.
 */
@Composable
private fun EmailInput(
    credentials: RegisterCredentials,
    onChange: (RegisterCredentials) -> Unit,
    emailFocusRequester: FocusRequester,
    passwordFocusRequester: FocusRequester,

    error: String?,
) {
    TrekInput(
        modifier = Modifier
            .testTag("signup-screen_email-input")
            .focusRequester(emailFocusRequester),
        value = credentials.email,
        supportingText = error,
        placeholder = Babel.emailAddressPlaceholder(),
        isError = error != null,
        inputType = InputType.Email,
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                passwordFocusRequester.requestFocus()
            }
        ),
        onValueChange = {
            onChange(credentials.copy(email = it))
        }
    )
}

/**
 * Each edit writes the same text into password and passwordConfirmation, so the confirmation
 * always equals the password without a second field. Next moves focus to the voucher field.
 */
@Composable
private fun PasswordInput(
    credentials: RegisterCredentials,
    onChange: (RegisterCredentials) -> Unit,
    passwordFocusRequester: FocusRequester,
    voucherFocusRequester: FocusRequester,
    passwordValidator: PasswordValidator,
) {
    TrekPasswordInput(
        modifier = Modifier
        .testTag("signup-screen_password-input")
        .focusRequester(passwordFocusRequester),
        value = credentials.password,
        label = "Choose Password",
        placeholder = "Use 8+ characters with upper, lower, numbers, and a symbol.",
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                voucherFocusRequester.requestFocus()
            }
        ),
        validator = passwordValidator,
        onValueChange = {
            onChange(credentials.copy(password = it, passwordConfirmation = it))
        }
        )
}

/*
 * Connects an AuthViewModel's result streams to screen callbacks and navigation for the sign-in,
 * activation, resend, forgot-password, SSO and registration flows. observeAuthState is the
 * composable entry point. It composes five private handlers, and each one starts a LaunchedEffect
 * that watches one view-model stream and turns its states into showLoading, showError or
 * showConfirmation calls, or into navigation. Registration works on its own: submitRegistration
 * calls register, and collectRegistration is a suspend function the caller must run in a coroutine
 * to react to signUpFlow. The handlers share only the view model and the callbacks passed in.
 */
package app.auth.forgotpassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import app.fetch.flow.FetchState
import app.navigation.AppNavigator
import com.calralia.auth.contract.destination.NavForgotPasswordConfirmation
import com.calralia.auth.presentation.AuthViewModel
import com.calralia.auth.v2.model.RegisterCredentials
import com.calralia.auth.v2.nav.destinations.NavVerificationCode
import mapper.ErrorMapper

/**
 * The effect is keyed on Unit, so collection starts once when this enters composition and is not
 * restarted by recomposition. Loading is cleared on every emission, including Idle.
 */
@Composable
private fun handleActivationState(
    viewModel: AuthViewModel,
    appNavigator: AppNavigator,
    showError: (String) -> Unit,
    showLoading: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) {
        viewModel.codeVerificationFlow.collect { state ->
            showLoading(false)
            when (state) {
                is FetchState.Content -> {
                    // The value is handed to onEmailSignUp before navigating up, so
                    // the sign-up is recorded even though the screen is left right after.
                    viewModel.onEmailSignUp(state.value)
                    appNavigator.navigateUp()
                }
                is FetchState.Error -> {
                    showError(ErrorMapper.errorMessage(state.error))
                }
                FetchState.Idle -> {}
            }
        }
    }
}

/**
 * The effect is keyed on email, so a new email cancels the running collection and starts another.
 * That way NavVerificationCode always receives the current address.
 */
@Composable
private fun handleAuthState(
    viewModel: AuthViewModel,
    email: String,
    appNavigator: AppNavigator,
    navController: NavHostController,
    showLoading: (Boolean) -> Unit,
    showError: (String) -> Unit,
) {
    LaunchedEffect(email) {
        viewModel.resultFlow.collect { state ->
            when (state) {
                is FetchState.Content -> {
                    showLoading(false)
                    appNavigator.navigateUp()
                }
                is FetchState.Error -> {
                    showLoading(false)
                    // Only the exact code "auth.verify.required" sends the user to verification
                    // with this email. Any other error is shown as a mapped message. Idle leaves
                    // the loading indicator unchanged.
                    if (ErrorMapper.errorCode(state.error) == "auth.verify.required") {
                        navController.navigate(NavVerificationCode(email))
                    } else {
                        showError(ErrorMapper.errorMessage(state.error))
                    }
                }
                FetchState.Idle -> {}
            }
        }
    }
}

/**
 * Loading turns the indicator on, and both Fail and Success turn it off. Success data is cast to
 * String, so a non-String payload throws a ClassCastException inside the effect.
 */
@Composable
private fun handleResendActivationResultState(
    viewModel: AuthViewModel,
    showLoading: (Boolean) -> Unit,
    showError: (String) -> Unit,
    showConfirmation: (String) -> Unit,
) {
    LaunchedEffect(Unit) {
        viewModel.sessionFlow.collect { outcome ->
            when (outcome) {
                is AuthViewModel.AuthOutcome.Fail -> {
                    showLoading(false)
                    showError(outcome.message)
                }
                AuthViewModel.AuthOutcome.Loading -> showLoading(true)
                is AuthViewModel.AuthOutcome.Success -> {
                    showLoading(false)
                    showConfirmation(outcome.data as String)
                }
            }
        }
    }
}

/**
 * This follows the same pattern as the resend handler, but Fail only hides loading, because no
 * error callback is given here. Success casts its data to String and passes it to the confirmation
 * destination.
 */
@Composable
private fun handleForgotPasswordState(
    viewModel: AuthViewModel,
    navController: NavHostController,
    showLoading: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) {
        viewModel.emailFlow.collect { outcome ->
            when (outcome) {
                is AuthViewModel.AuthOutcome.Fail -> {
                    showLoading(false)
                }
                AuthViewModel.AuthOutcome.Loading -> showLoading(true)
                is AuthViewModel.AuthOutcome.Success -> {
                    showLoading(false)
                    navController.navigate(NavForgotPasswordConfirmation(outcome.data as String))
                }
            }
        }
    }
}

/**
 * Unlike the other handlers, this one reads the state as Compose State and keys the effect on it,
 * so the effect runs again each time the LoginState value changes. Repeating an equal value does
 * not rerun it. Idle and Web do nothing, and Success pops navController's back stack.
 */
@Composable
private fun handleSsoState(
    viewModel: AuthViewModel,
    appNavigator: AppNavigator,
    navController: NavHostController,
    onLoading: () -> Unit,
    onError: (String) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    LaunchedEffect(state) {
        when (val loginState = state) {
            AuthViewModel.LoginState.Idle -> Unit
            AuthViewModel.LoginState.Loading -> onLoading()
            is AuthViewModel.LoginState.Failure -> onError(loginState.message)
            is AuthViewModel.LoginState.Web -> Unit
            is AuthViewModel.LoginState.Success -> navController.popBackStack()
        }
    }
}

/**
 * Call this from a composable. Each handler composes its own effect, so all five streams are
 * observed side by side while this stays in composition.
 */
@Composable
fun AuthViewModel.observeAuthState(
    appNavigator: AppNavigator,
    email: String,
    signupNavController: NavHostController,
    showLoading: (Boolean) -> Unit,
    showError: (String) -> Unit,
    showConfirmation: (String) -> Unit,
) {
    handleAuthState(this, email, appNavigator, signupNavController, showLoading, showError)
    handleActivationState(this, appNavigator, showError, showLoading)
    handleResendActivationResultState(this, showLoading, showError, showConfirmation)
    handleForgotPasswordState(this, signupNavController, { showLoading(it) })
    // The SSO handler's loading callback always shows the indicator. Its error callback hides the
    // indicator before showing the message.
    handleSsoState(
        this,
        appNavigator,
        signupNavController,
        { showLoading(true) },
        { errorMsg ->
            showLoading(false)
            showError(errorMsg)
        },
    )
}

/**
 * This suspends while signUpFlow is collected and returns only if the flow completes. Success
 * hides loading and moves to verification with the submitted email. Error hides loading and shows
 * the mapped message.
 */
internal suspend fun collectRegistration(
    viewModel: AuthViewModel,
    showLoading: (Boolean) -> Unit,
    showError: (String) -> Unit,
    navController: NavHostController,
    credentials: RegisterCredentials,
) {
    viewModel.signUpFlow.collect { state ->
        when (state) {
            // A completed sign-up moves on to verification, using the email from the submitted
            // credentials; a refused one arrives as FetchState.Error below.
            is FetchState.Content -> {
                showLoading(false)
                navController.navigate(NavVerificationCode(credentials.email))
            }
            is FetchState.Error -> {
                showLoading(false)
                showError(ErrorMapper.errorMessage(state.error))
            }
            FetchState.Idle -> Unit
        }
    }
}

/**
 * The credential fields are passed to register by position, in the order first name, last name,
 * news, email, password, confirmation, voucher. That order must match register's parameters.
 */
internal fun AuthViewModel.submitRegistration(
    credentials: RegisterCredentials,
) {
    register(
        credentials.firstName,
        credentials.lastName,
        credentials.news,
        credentials.email,
        credentials.password,
        credentials.passwordConfirmation,
        credentials.voucher,
    )
}

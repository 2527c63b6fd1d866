/*
 * Screen that lets the user change their password. EditPasswordScreen collects the view model's
 * state and one-shot effects, keeps the current error message in local state, and passes a submit
 * callback down to EditPasswordContent. That content shows a bottom sheet with a loading flag, the
 * form and an error toast. PasswordForm holds the three field values and, through
 * rememberChangePasswordClick and rememberIsValidPassword, gets a click handler that stays null
 * until the input is valid. On success, a flag is written to the home entry's saved state and the
 * back stack is popped through the account-info destination.
 */
package editprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.checkout4.CheckoutState
import app.checkout4.cartNavigation
import app.config3.PasswordUpdateViewModel
import com.calralia.accountinfo.contract.nav.NavAccountInfo
import com.calralia.navigation.NavHome
import com.calralia.trek.components.TrekToast
import com.calralia.trek.components.input.password.PasswordValidator
import com.calralia.trek.type.LocalTrekTypography
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeChild
import dev.chrisbanes.haze.hazeSource
import app.config3.PasswordUpdateViewModel.PasswordUpdateIntent
import app.config3.PasswordUpdateViewModel.PasswordUpdateEffect
import app.config3.PasswordUpdateViewModel.Model
import hazestyle.ThemeTokens
import kotlinx.coroutines.flow.collectLatest
import app.localization.Babel2
import app.localization.getChangeLabel
import app.localization.getChangePasswordDescription
import app.localization.getChangePasswordHeader
import app.localization.getCurrentPasswordPlaceholder
import app.localization.getErrorLabel
import app.localization.getNewPasswordPlaceholder
import app.localization.getRetypePasswordPlaceholder
import app.cardinput.TrekPasswordInput
import theme.spacing.LocalSpacing
import app.theme.colors.LocalAppColors
import trek.components.ToastPosition
import trek.components.TrekText
import trek.components.BottomSheetScaffold

@Composable
fun EditPasswordScreen(
    modifier: Modifier = Modifier,
    viewModel: PasswordUpdateViewModel = hiltViewModel(),
) {
    val navigator = LocalAppNavigator.currentOrThrow
    var error by remember { mutableStateOf<String?>(null) }
    val uiState by viewModel.stateFlow.collectAsState()

    // Keyed on viewModel, so collection restarts only if a different view model instance is
    // passed. collectLatest cancels the handling of an earlier event when a newer one arrives.
    LaunchedEffect(viewModel) {
        viewModel.sharedFlow.collectLatest { event ->
            when (event) {
                is PasswordUpdateEffect.Error -> error = event.message
                PasswordUpdateEffect.PasswordUpdateSuccess -> {
                    // Writes the flag into the NavHome entry before popping, so that screen can
                    // read "passwordUpdated" once it is back on top. getBackStackEntry throws if
                    // NavHome is not on the back stack.
                    navigator.appNavHostController.getBackStackEntry<NavHome>().savedStateHandle["passwordUpdated"] = true
                    // inclusive = true removes NavAccountInfo itself along with every entry above
                    // it, this screen included. saveState = false discards their saved state.
                    navigator.appNavHostController.popBackStack<NavAccountInfo>(inclusive = true, saveState = false)
                }
            }
        }
    }

    // The arguments are positional, so their order must match EditPasswordContent's parameters:
    // state, submit, modifier, error dismiss, back click, error.
    EditPasswordContent(
        uiState,
        { currentPassword, newPassword, passwordConfirmation ->
            viewModel.handleIntent(PasswordUpdateIntent.UpdatePassword(currentPassword, newPassword, passwordConfirmation))
        },
        modifier,
        { error = null },
        { navigator.navigateUp() },
        error,
    )
}

@Composable
private fun EditPasswordContent(
    uiState: Model,
    onSubmit: (current: String, new: String, confirm: String) -> Unit,
    modifier: Modifier = Modifier,
    onErrorDismiss: () -> Unit = { },
    onBackClick: () -> Unit = { },
    error: String? = null,
) {
    BottomSheetScaffold(
        uiState.isLoading,
        Babel2.INSTANCE.getChangePasswordHeader(),
        onBackClick,
        modifier,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // Declared before the toast so that, inside the Box, the toast is drawn on top of the
            // form.
            PasswordForm(onSubmit, Modifier.fillMaxSize())

            // Shown only while error is non-null; the empty string only fills the required text.
            // The error is cleared only when the dismiss callback reports false.
            TrekToast(
                title = Babel2.INSTANCE.getErrorLabel(),
                text = error ?: "",
                isVisible = error != null,
                position = ToastPosition.Top,
                onDismiss = { if (!it) onErrorDismiss() },
            )
        }
    }
}

@Composable
private fun PasswordForm(
    onSubmit: Function3<String, String, String, Unit>,
    modifier: Modifier = Modifier,
) {
    // The same HazeState is shared by the content column (source) and the bottom bar (child), so
    // the bar draws the haze effect over the content behind it.
    val hazeState = remember { HazeState() }
    val hazeStyle = ThemeTokens.hazeStyle(LocalAppColors.current.surface)

    // Held with remember, so the values survive recomposition but are reset if this composable
    // leaves the composition.
    var current by remember { mutableStateOf("") }
    var new by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }

    // Recomputed as the fields change. While the input is invalid, the call-to-action receives a
    // null handler.
    val onChangeClick by rememberChangePasswordClick(onSubmit, current, new, confirm)

    Scaffold(
        modifier = modifier,
        bottomBar = {
            cartNavigation(
                CheckoutState.CallToAction(Babel2.INSTANCE.getChangeLabel(), onChangeClick),
                Modifier.hazeChild(hazeState, hazeStyle),
                hazeState,
            )
        },
    ) { paddingValues ->
        Column {
            // hazeSource marks this column as the content that the bottom bar's hazeChild draws
            // from.
            Column(
                modifier = Modifier
                    .hazeSource(hazeState, zIndex = 0f)
                    .padding(LocalSpacing.current.componentM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                TrekText(
                    text = Babel2.INSTANCE.getChangePasswordDescription(),
                    modifier = Modifier.padding(bottom = LocalSpacing.current.componentM),
                    style = LocalTrekTypography.current.body
                )

                Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))

                // Only the current-password field uses PasswordValidator.empty(). The other two
                // fields use the input's default validation.
                TrekPasswordInput(
                    placeholder = Babel2.INSTANCE.getCurrentPasswordPlaceholder(),
                    value = current,
                    onValueChange = { current = it },
                    validator = PasswordValidator.empty(),
                )

                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

                TrekPasswordInput(
                    placeholder = Babel2.INSTANCE.getNewPasswordPlaceholder(),
                    value = new,
                    onValueChange = { new = it },
                )

                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

                TrekPasswordInput(
                    placeholder = Babel2.INSTANCE.getRetypePasswordPlaceholder(),
                    value = confirm,
                    onValueChange = { confirm = it },
                )

            }

            // Adds space under the form equal to the Scaffold's top padding.
            Spacer(modifier = Modifier.height(paddingValues.calculateTopPadding()))
        }
    }
}

// Yields a click handler only while the entered passwords are valid, otherwise null.
@Composable
private fun rememberChangePasswordClick(
    onChangePassword: (String, String, String) -> Unit,
    currentPassword: String,
    newPassword: String,
    passwordConfirmation: String,
): State<(() -> Unit)?> {
    val isValidPassword by rememberIsValidPassword(currentPassword, newPassword, passwordConfirmation)
    // All inputs are keys, so a new derivedStateOf and lambda are built whenever any field
    // changes. The lambda therefore captures the latest values. For example, with current "a" and
    // new equal to confirm, once the validator accepts them, clicking calls onChangePassword("a",
    // new, confirm).
    return remember(isValidPassword, currentPassword, newPassword, passwordConfirmation) {
        derivedStateOf<(() -> Unit)?> {
            if (isValidPassword) {
                { onChangePassword(currentPassword, newPassword, passwordConfirmation) }
            } else {
                null
            }
        }
    }
}

@Composable
private fun rememberIsValidPassword(
    currentPassword: String,
    newPassword: String,
    passwordConfirmation: String,
): State<Boolean> {
    // Created once and reused across recompositions.
    val passwordValidator = remember { PasswordValidator() }
    return remember(currentPassword, newPassword, passwordConfirmation) {
        derivedStateOf {
            // Only the confirmation is passed through the validator. Because the new password must
            // equal it, the new password is covered as well. For example, new "x1" with confirm
            // "x2" gives false whatever the validator says. The current password only has to be
            // non-empty.
            currentPassword.isNotEmpty() &&
                newPassword.isNotEmpty() &&
                passwordValidator.isValid(passwordConfirmation) &&
                newPassword == passwordConfirmation
        }
    }
}

// The change-e-mail sheet over EmailChangeViewModel; app/editemail/nav's EditEmailComposables opens it for NavEditEmail.
package app.config3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.editemail.nav.EditEmailNavHost
import app.home.HomeViewModel
import app.localization.Babel2
import app.localization.getChangeEmailHeader
import app.localization.getErrorLabel
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import com.calralia.editprofile.v2.nav.Page2
import com.calralia.editprofile.v2.nav.Page3
import kotlinx.coroutines.flow.collectLatest
import state.LocalHomeStateHolder
import trek.components.BottomSheetScaffold
import trek.components.ToastPosition
import com.calralia.trek.components.TrekToast
import app.config3.EmailChangeViewModel.EmailChangeEffect
import app.config3.EmailChangeViewModel.Intent

@Composable
fun EditEmailScreen(
    modifier: Modifier = Modifier,
    viewModel: EmailChangeViewModel = hiltViewModel(),
) {
    // Throws when no app navigator has been provided in the composition.
    val navigator = LocalAppNavigator.currentOrThrow
    val homeState by LocalHomeStateHolder.current.uiState.collectAsState()
    val uiState by viewModel.stateFlow.collectAsState()
    val navController = rememberNavController()
    // Local error text that drives the toast; it is cleared again when the toast is dismissed.
    var error by remember { mutableStateOf<String?>(null) }

    // The PIN to the current address is asked for once, as the sheet opens.
    LaunchedEffect(viewModel) { viewModel.handleIntent(Intent.InitiateEmailChange) }
    // Keyed on viewModel, so collection restarts only if a different view model instance is passed
    // in.
    LaunchedEffect(viewModel) {
        viewModel.sharedFlow.collectLatest { effect ->
            when (effect) {
                // PinVerificationSuccess opens Page2, EmailChangeIntent opens Page3 with the new
                // address, and EmailChangePinVerified leaves the sheet by navigating up.
                EmailChangeEffect.PinVerificationSuccess -> navController.navigate(Page2)
                is EmailChangeEffect.EmailChangeIntent -> navController.navigate(Page3(effect.email))
                EmailChangeEffect.EmailChangePinVerified -> navigator.navigateUp()
                is EmailChangeEffect.Error -> error = effect.message
            }
        }
    }

    // Until the home state is Success with a user email, nothing is drawn. The effects above this
    // return are already started, so the PIN request is sent even before the sheet shows.
    val email = (homeState as? HomeViewModel.UiState.Success)?.user?.email ?: return
    // Positional arguments: the loading flag, the header text, a close action that navigates up,
    // and the modifier.
    BottomSheetScaffold(uiState.isLoading, Babel2.INSTANCE.getChangeEmailHeader(), { navigator.navigateUp() }, modifier) { paddingValues ->
        Box(Modifier.padding(top = paddingValues.calculateTopPadding())) {
            // Each callback maps to one Intent. onCodeSentForEmail receives (newEmail, code), but
            // VerifyPinEmail takes them as (code, newEmail).
            EditEmailNavHost(
                email = email,
                onPageOpened = {},
                onResendCodeClicked = { viewModel.handleIntent(Intent.ResendPinInitiate) },
                onResendCodeClickedForEmailVerify = { viewModel.handleIntent(Intent.ResendPinVerify(it)) },
                onCodeSent = { viewModel.handleIntent(Intent.VerifyPinInitiate(it)) },
                onCodeSentForEmail = { newEmail, code -> viewModel.handleIntent(Intent.VerifyPinEmail(code, newEmail)) },
                navController = navController,
                onEmailUpdated = { newEmail, password -> viewModel.handleIntent(Intent.SubmitNewEmail(newEmail, password)) },
            )
            // Shown while error is set. Dismissing with false resets error to null, so the same
            // message can trigger the toast again later.
            TrekToast(
                title = Babel2.INSTANCE.getErrorLabel(),
                text = error ?: "",
                isVisible = error != null,
                position = ToastPosition.Top,
                onDismiss = { if (!it) error = null },
            )
        }
    }
}

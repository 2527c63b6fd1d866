/*
 * Renders the profile screen from two view models and a home state holder, routing user actions to
 * navigation or view-model intents. Profile state is split into derived values so the loading
 * flag, language and currency each update separately. Three effects start on entry: forwarding
 * view-model events to a holder refresh, sending one Refresh, and watching back stack entries for
 * a password-updated flag. That flag's message is held until ProfileContent reports it shown.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import com.calralia.auth.contract.destination.NavAuth
import trek.components.TextAction
import trek.components.TrekDialog
import trek.components.ProgressBox
import kotlinx.coroutines.flow.collectLatest
import state.LocalHomeStateHolder
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getLogoutConfirmationTitle
import app.localization.getLogoutLabel
import app.localization.passwordUpdatedMessage
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow

@Composable
public fun ProfileScreen(
    topBarHeight: Dp,
    bottomBarHeight: Dp,
    modifier: Modifier = Modifier,
    profileViewModel: ProfileViewModel = hiltViewModel(),
    appVersionViewModel: AppVersionViewModel = hiltViewModel(),
): Unit {
    val languageHelper = LocalHomeStateHolder.current
    val isDefaultState: Boolean = profileViewModel.isDevelopment()
    val profileState by profileViewModel.stateFlow.collectAsState()
    val forceFetchState by languageHelper.uiState.collectAsState()
    val appNavigator: AppNavigator = LocalAppNavigator.currentOrThrow
    // Controls the confirmation dialog; onConfirmRequest opens it and dismissing closes it.
    var passwordSnackbarVisible by remember { mutableStateOf(false) }
    // Null means no message is pending; onPasswordMessageShown resets it to null so each message
    // appears only once.
    var passwordUpdatedState by remember { mutableStateOf<String?>(null) }
    // derivedStateOf means readers recompose only when showLoading itself changes, not on every
    // profile state emission.
    val currentState by remember(profileViewModel) { derivedStateOf { profileState.showLoading } }
    val languageState by remember(profileViewModel) { derivedStateOf { profileState.selectedLanguage } }
    val secondaryState by remember(profileViewModel) { derivedStateOf { profileState.selectedCurrency } }

    if (passwordSnackbarVisible) {
        // Confirming sends Retry to the view model, and the dialog stays open until dismissed.
        TrekDialog(
            Babel2.INSTANCE.getLogoutLabel(),
            Babel2.INSTANCE.getLogoutConfirmationTitle(),
            TextAction(Babel2.INSTANCE.getLogoutLabel()) { profileViewModel.onIntent(ProfileAction.Retry) },
            onDismissRequest = { passwordSnackbarVisible = false },
        )
    }

    LaunchedEffect(Unit) {
        // Every emitted event triggers a refresh of the language helper
        profileViewModel.sharedFlow.collectLatest { languageHelper.refresh() }
    }

    // The Unit key runs this once per entry into composition, so recomposition does not resend
    // Refresh.
    LaunchedEffect(Unit) {
        profileViewModel.onIntent(ProfileAction.Refresh)
    }

    // Keyed on the current entry, so the collector restarts whenever the back stack entry changes.
    LaunchedEffect(appNavigator.appNavHostController.currentBackStackEntry) {
        appNavigator.observePasswordUpdated { passwordUpdatedState = LocaleHolder.passwordUpdatedMessage() }
    }

    // The loading flag goes to ProgressBox, with the content in its trailing lambda.
    ProgressBox(modifier, currentState) {
        ProfileContent(
            state = forceFetchState,
            appVersion = appVersionViewModel.getAppVersion(),
            primaryValue = languageState,
            secondaryValue = secondaryState,
            passwordMessage = passwordUpdatedState,
            topPadding = topBarHeight,
            bottomPadding = bottomBarHeight,
            isDevelopment = isDefaultState,
            onItemClick = { appNavigator.navigate(it.navigation) },
            onAuthClick = { appNavigator.navigate(NavAuth(it)) },
            onConfirmRequest = { passwordSnackbarVisible = true },
            onPasswordMessageShown = { passwordUpdatedState = null },
        )
    }
}

// Runs onSuccess once for each back stack entry that carries the "passwordUpdated" flag, then clears it
private suspend fun AppNavigator.observePasswordUpdated(onSuccess: () -> Unit) {
    // collectLatest drops work for an earlier entry as soon as a newer entry is emitted.
    appNavHostController.currentBackStackEntryFlow.collectLatest {
        val data: SavedStateHandle = it.savedStateHandle
        // A missing key reads as null and is treated as false.
        if (data.get<Boolean>("passwordUpdated") ?: false) {
            onSuccess()
            // Removing the flag keeps a later emission of the same entry from showing the message
            // again.
            data.remove<Boolean>("passwordUpdated")
        }
    }
}

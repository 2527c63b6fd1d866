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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import com.calralia.auth.contract.destination.NavAuth
import trek.components.TextAction
import trek.components.TrekDialog
import trek.components.TrekLottieProgressBar
import kotlinx.coroutines.flow.collectLatest
import language.LocalKycLanguageHelper
import app.localization.Babel2
import app.localization.confirmDialogMessage
import app.localization.confirmDialogTitle
import app.localization.passwordUpdatedMessage
import app.navigation.AppNavigator
import navigation.LocalAppNavigator
import navigation.currentValue

@Composable
public fun ProfileScreen(
    contentHorizontalPadding: Float,
    contentVerticalPadding: Float,
    modifier: Modifier = Modifier,
    profileViewModel: ProfileViewModel = hiltViewModel(),
    appVersionViewModel: AppVersionViewModel = hiltViewModel(),
): Unit {
    val languageHelper = LocalKycLanguageHelper.current
    val isDefaultState: Boolean = profileViewModel.isDevelopment
    val profileState by profileViewModel.uiState.collectAsState()
    val forceFetchState by languageHelper.state.collectAsState()
    val appNavigator: AppNavigator = LocalAppNavigator.currentValue()
    var passwordSnackbarVisible by remember { mutableStateOf(false) }
    var passwordUpdatedState by remember { mutableStateOf<String?>(null) }
    // Keyed on the view model so the derived values are rebuilt if a different instance is passed
    // in.
    val currentState by remember(profileViewModel) { derivedStateOf { profileState.isLoading } }
    val languageState by remember(profileViewModel) { derivedStateOf { profileState.primaryValue } }
    val secondaryState by remember(profileViewModel) { derivedStateOf { profileState.secondaryValue } }

    // The dialog stays shown until dismissed; confirming sends Retry but does not close it.
    if (passwordSnackbarVisible) {
        TrekDialog(
            Babel2.confirmDialogTitle(),
            Babel2.confirmDialogMessage(),
            TextAction(Babel2.confirmDialogTitle()) { profileViewModel.onIntent(ProfileAction.Retry) },
            onDismissRequest = { passwordSnackbarVisible = false },
        )
    }

    // collectLatest drops an unfinished refresh when a newer event arrives, so only the latest
    // event's refresh completes.
    LaunchedEffect(Unit) {
        // Every emitted event triggers a refresh of the language helper
        profileViewModel.events.collectLatest { languageHelper.refresh() }
    }

    // Unit key runs the initial refresh once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        profileViewModel.onIntent(ProfileAction.Refresh)
    }

    // Keyed on the current back stack entry, so the observer restarts whenever navigation changes
    // the top entry.
    LaunchedEffect(appNavigator.navController.currentBackStackEntry) {
        appNavigator.observePasswordUpdated { passwordUpdatedState = Babel2.passwordUpdatedMessage() }
    }

    TrekLottieProgressBar(modifier, currentState) {
        ProfileContent(
            state = forceFetchState,
            appVersion = appVersionViewModel.appVersion,
            primaryValue = languageState,
            secondaryValue = secondaryState,
            passwordMessage = passwordUpdatedState,
            contentHorizontalPadding = contentHorizontalPadding,
            contentVerticalPadding = contentVerticalPadding,
            isDevelopment = isDefaultState,
            onItemClick = { appNavigator.navigate(it.destination) },
            onAuthClick = { appNavigator.navigate(NavAuth(it)) },
            onConfirmRequest = { passwordSnackbarVisible = true },
            onPasswordMessageShown = { passwordUpdatedState = null },
        )
    }
}

// Runs onSuccess once for each back stack entry that carries the "passwordUpdated" flag, then clears it
private suspend fun AppNavigator.observePasswordUpdated(onSuccess: () -> Unit) {
    // collectLatest cancels handling of the previous entry when the back stack changes, so only
    // the current entry's flag is checked.
    navController.currentBackStackEntryFlow.collectLatest {
        val data: SavedStateHandle = it.savedStateHandle
        // A missing key reads as false, so entries that never set the flag are ignored.
        if (data.get<Boolean>("passwordUpdated") ?: false) {
            onSuccess()
            // Removing the flag after onSuccess keeps a recomposition or re-collection of the same
            // entry from showing the message twice.
            data.remove<Boolean>("passwordUpdated")
        }
    }
}

/*
 * Builds the account information screen. AccountInfoScreen collects the home UI state and the SAR
 * view model's state, events and SSO flag, and keeps dialog, message and saving flags in
 * remembered state. It then passes plain values to AccountInfoScreenContent, which lays out a top
 * bar, a blurred bottom call-to-action bar, a toast, and a progress box around Body. Body lists
 * user info, the SAR request section and account deletion. Clicks travel back up as callbacks:
 * retry dispatches Submit to the view model, while back, email, password and delete go through the
 * app navigator.
 */
package accountinfo

import accountinfo.components.DeleteAccountComponent
import accountinfo.components.UserInfoComponent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.checkout4.CheckoutState
import app.checkout4.cartNavigation
import com.calralia.deleteaccount.contract.NavDeleteAccount
import com.calralia.deleteaccount.contract.NavEditEmail
import com.calralia.deleteaccount.contract.NavEditPassword
import com.calralia.sdk.model.User
import com.calralia.trek.components.TrekToast
import com.calralia.trek.components.topbar.RightSizeDisplay
import com.calralia.trek.components.topbar.TrekTopNavigationBar
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import hazestyle.BlurMaterials
import app.home.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import app.localization.Babel2
import app.localization.getErrorLabel
import app.localization.getProfileAccountInformation
import app.localization.getSuccessLabel
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.theme.colors.AppColors
import app.theme.colors.LocalAppColors
import app.sar.SarIntent
import app.sar.SarState
import app.sar.SarViewModel
import app.sar.State as SarViewState
import app.presentation.sar.SarRequestView
import theme.spacing.LocalSpacing
import theme.spacing.Spacing
import state.LocalHomeStateHolder
import trek.components.ToastPosition
import trek.components.ProgressBox
import trek.components.ResultStatus

private fun getUiState(state: State<HomeViewModel.UiState>): HomeViewModel.UiState = state.value

private fun getSarState(state: State<SarViewState>): SarViewState = state.value

/**
 * Each public setter or reader forwards to a private helper that only assigns or returns
 * state.value; writing these MutableStates recomposes whatever read them in AccountInfoScreen.
 */
fun setLoading(state: MutableState<Boolean>, value: Boolean) = updateBoolean(state, value)

fun setDialogShown(state: MutableState<Boolean>, value: Boolean) = updateFlag(state, value)

fun setMessageState(state: MutableState<String?>, message: String?) = updateMessage(state, message)

fun isEditingState(state: MutableState<Boolean>): Boolean = getEditing(state)

fun setEditingState(state: MutableState<Boolean>, value: Boolean) = updateEditing(state, value)

private fun updateBoolean(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isSaveEnabled(state: State<Boolean>): Boolean = state.value

private fun clearMessage(state: MutableState<String?>) {
    updateMessage(state, null)
}

private fun dispatchRetry(viewModel: SarViewModel) {
    viewModel.handleIntent(SarIntent.Submit)
}

private fun isDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getMessage(state: MutableState<String?>): String? = state.value

private fun updateMessage(state: MutableState<String?>, message: String?) {
    state.value = message
}

private fun isSaving(state: MutableState<Boolean>): Boolean = state.value

private fun getEditing(state: MutableState<Boolean>): Boolean = state.value

private fun updateEditing(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun AccountInfoScreen(modifier: Modifier = Modifier, viewModel: SarViewModel = hiltViewModel()) {
    // Both flows are read as Compose State, so each new emission recomposes the screen and
    // re-derives every argument passed to the content.
    val uiStateHolder = LocalHomeStateHolder.current.uiState.collectAsState()
    val sarStateHolder = viewModel.state.collectAsState()
    // These three remembered flags survive recomposition. The events loop below is their only
    // writer, apart from clearMessage on toast dismissal.
    val isDialogShownState = remember { mutableStateOf(false) }
    val messageState = remember { mutableStateOf<String?>(null) }
    val savingState = remember { mutableStateOf(false) }
    // Until the SSO flag is read, this reads false, so the top bar starts with the Edit button
    // visible.
    val saveEnabledState = viewModel.isSsoLoggedIn.collectAsState(initial = false)
    // Keyed on Unit, so RefreshDisabled is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(SarIntent.RefreshDisabled)
    }
    // Reflect SAR events in the dialog, message and error state.
    LaunchedEffect(Unit) {
        // collectLatest drops unfinished handling of an older event when a newer one arrives;
        // these branches only assign state and never suspend.
        viewModel.events.collectLatest { event ->
            when (event) {
                is SarState.FailedRequestSar -> {
                    // A failure sets savingState to true, and the content reads that flag to pick
                    // the error title and negative status. A success resets it to false, so its
                    // message shows as a success toast.
                    setLoading(savingState, true)
                    setMessageState(messageState, event.message)
                }
                is SarState.Loading -> setDialogShown(isDialogShownState, event.loading)
                is SarState.ShowSuccessfullyRequestedSar -> {
                    setLoading(savingState, false)
                    setMessageState(messageState, event.message)
                }
            }
        }
    }
    val uiState = getUiState(uiStateHolder)
    // Any other home UI state renders nothing here, not even the top bar.
    if (uiState is HomeViewModel.UiState.Success) {
        val sarState = getSarState(sarStateHolder)
        AccountInfoScreenContent(
            user = uiState.user,
            sarState = sarState,
            isDialogShown = isDialogShown(isDialogShownState),
            message = getMessage(messageState),
            isSaving = isSaving(savingState),
            isSaveEnabled = isSaveEnabled(saveEnabledState),
            onDismissMessage = { clearMessage(messageState) },
            modifier = modifier,
            onRetry = { dispatchRetry(viewModel) })
    }
}

@Composable
fun AccountInfoScreenContent(user: User, sarState: SarViewState, isDialogShown: Boolean, message: String?, isSaving: Boolean, isSaveEnabled: Boolean, onDismissMessage: () -> Unit, modifier: Modifier = Modifier, onRetry: () -> Unit = {}) {
    val hazeState = remember { HazeState() }
    // Editing mode is remembered here rather than in the screen, so it resets when this content
    // leaves composition; Body passes it to UserInfoComponent as visible.
    val editingState = remember { mutableStateOf(false) }
    val appNavigator = LocalAppNavigator.current
    val colors: AppColors = LocalAppColors.current
    val hazeStyle = BlurMaterials.thin(colors.surface)
    Scaffold(
        modifier = modifier,
        topBar = {
            AccountInfoTopBar(
                isEditing = isSaveEnabled,
                onEditToggle = { setEditingState(editingState, !isEditingState(editingState)) },
                onBack = { appNavigator?.navigateUp() },
                title = Babel2.INSTANCE.getProfileAccountInformation())
        },
        bottomBar = {
            cartNavigation(
                state = CheckoutState.CallToAction("Save Changes") {},
                modifier = Modifier.hazeEffect(hazeState, hazeStyle),
                hazeState = hazeState)
        }) { paddingValues ->
        Column(modifier = Modifier.padding(top = paddingValues.calculateTopPadding()), horizontalAlignment = Alignment.Start) {
            // Example: a failure event with message "Timeout" sets isSaving true, so the toast
            // shows the error label, that text and Negative status. A null message hides the
            // toast, so its empty text is never shown.
            TrekToast(title = if (isSaving) Babel2.INSTANCE.getErrorLabel() else Babel2.INSTANCE.getSuccessLabel(), text = message ?: "",
                isVisible = message != null, position = ToastPosition.Top,
                status = if (isSaving) ResultStatus.Negative else ResultStatus.Success, onDismiss = { focused ->
                    if (!focused) {
                        onDismissMessage()
                    }
                })
            // Shows loading while the most recent Loading event carried true; Body stays the
            // wrapped content either way.
            ProgressBox(isLoading = isDialogShown) {
                Body(
                    hazeState = hazeState,
                    user = user,
                    isEditing = isEditingState(editingState),
                    sarState = sarState,
                    onRetry = onRetry,
                    onDeleteAccount = { appNavigator?.navigate(NavDeleteAccount) },
                    paddingValues = paddingValues)
            }
        }
    }
}

@Composable
fun AccountInfoTopBar(isEditing: Boolean, onEditToggle: () -> Unit, onBack: () -> Unit, title: String, modifier: Modifier = Modifier) {
    val display = if (!isEditing) {
        // With isEditing false the bar offers an Edit text button; with true there is no
        // right-side action, so onEditToggle cannot be reached.
        RightSizeDisplay.TextActionButton("Edit") { onEditToggle() }
    } else {
        RightSizeDisplay.Nothing
    }
    TrekTopNavigationBar(title = title, modifier = modifier, showBack = true, onBackClick = onBack, display = display)
}

@Composable
private fun Body(hazeState: HazeState, user: User, isEditing: Boolean, sarState: SarViewState, onRetry: () -> Unit, onDeleteAccount: () -> Unit, paddingValues: PaddingValues) {
    // Unlike the content above, which calls a nullable navigator with safe calls, this one is read
    // with currentOrThrow.
    val appNavigator = LocalAppNavigator.currentOrThrow
    val sp: Spacing = LocalSpacing.current
    val bodyModifier = Modifier.padding(top = sp.componentM).padding(horizontal = sp.componentM).hazeSource(hazeState, 0f)
    LazyColumn(modifier = bodyModifier) {
        item {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // visible follows the editing flag flipped by the top bar's Edit button; the two
                // edit clicks navigate straight to the email and password screens.
                UserInfoComponent(user = user, visible = isEditing,
                    onEmailEditClick = { appNavigator.navigate(NavEditEmail) }, onPasswordEditClick = { appNavigator.navigate(NavEditPassword) })
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            }
        }
        item {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The section's request button dispatches Submit.
                SarRequestView(state = sarState, onRefreshClickListener = onRetry)
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            }
        }
        item {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                DeleteAccountComponent(onDeleteClicked = { onDeleteAccount() })
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            }
        }
        // Sized to the bottom bar's inset so the delete section can be scrolled clear of the bar.
        item { Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding())) }
    }
}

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
import bottombar.BottomActionBar
import bottombar.BottomBarAction
import com.calralia.deleteaccount.contract.NavDeleteAccount
import com.calralia.deleteaccount.contract.NavEditEmail
import com.calralia.deleteaccount.contract.NavEditPassword
import com.calralia.sdk.model.User
import com.calralia.trek.components.TrekTextField
import com.calralia.trek.components.topbar.RightSizeDisplay
import com.calralia.trek.components.topbar.TrekTopBar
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
import navigation.LocalAppNavigator
import navigation.currentOrThrow
import app.theme.colors.AppColors
import app.theme.colors.LocalAppColors
import sar.SarIntent
import app.sar.SarState
import app.sar.SarViewModel
import app.sar.SarViewState
import sarstatus.SarStatusMessage
import theme.spacing.LocalSpacing
import theme.spacing.Spacing
import store.LocalAccountInfoStore
import widgets.MessagePosition
import widgets.ProgressBox
import trek.components.ResultStatus

private fun getUiState(state: State<HomeViewModel.UiState>): HomeViewModel.UiState = state.value

private fun getSarState(state: State<SarViewState>): SarViewState = state.value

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
    viewModel.handleIntent(SarIntent.Retry)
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
    val uiStateHolder = LocalAccountInfoStore.current.uiState.collectAsState()
    val sarStateHolder = viewModel.state.collectAsState()
    val isDialogShownState = remember { mutableStateOf(false) }
    val messageState = remember { mutableStateOf<String?>(null) }
    val savingState = remember { mutableStateOf(false) }
    // Until the loading flow emits, this reads false, so the top bar starts with the Edit button
    // visible.
    val saveEnabledState = viewModel.loading.collectAsState(initial = false)
    // The Unit key runs Init once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(SarIntent.Init)
    }
    // Reflect SAR events in the dialog, message and error state.
    LaunchedEffect(Unit) {
        // collectLatest cancels any unfinished handling when a new event arrives. Every branch
        // here only writes state synchronously, so each event is fully applied.
        viewModel.events.collectLatest { event ->
            when (event) {
                is SarState.Failed -> {
                    // A failure sets savingState to true, and the content reads that flag to
                    // choose the error label and the Negative status. It stays true until a
                    // Success event resets it.
                    setLoading(savingState, true)
                    setMessageState(messageState, event.message)
                }
                is SarState.Loading -> setDialogShown(isDialogShownState, event.loading)
                is SarState.Success -> {
                    // Resetting the flag switches the message field back to the success label and
                    // status.
                    setLoading(savingState, false)
                    setMessageState(messageState, event.message)
                }
            }
        }
    }
    val uiState = getUiState(uiStateHolder)
    // Content renders only for the Success state; any other state of the account store renders
    // nothing at all.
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
            BottomActionBar(
                action = BottomBarAction.Button("Save Changes") {},
                modifier = Modifier.hazeEffect(hazeState, hazeStyle),
                hazeState = hazeState)
        }) { paddingValues ->
        Column(modifier = Modifier.padding(top = paddingValues.calculateTopPadding()), horizontalAlignment = Alignment.Start) {
            // A null message shows an empty value with isError false. Label and status follow
            // isSaving, not whether a message exists.
            TrekTextField(label = if (isSaving) Babel2.INSTANCE.getErrorLabel() else Babel2.INSTANCE.getSuccessLabel(), value = message ?: "",
                isError = message != null, position = MessagePosition.Top,
                status = if (isSaving) ResultStatus.Negative else ResultStatus.Success, onFocusChanged = { focused ->
                    if (!focused) {
                        // Losing focus clears the message through the callback, and the next
                        // recomposition gets null.
                        onDismissMessage()
                    }
                })
            // Visibility follows the last Loading event, and it stays false until one arrives.
            ProgressBox(visible = isDialogShown) {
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
    // The Edit action appears only when isEditing is false. Otherwise the right side of the bar is
    // empty.
    val display = if (!isEditing) {
        RightSizeDisplay.TextActionButton("Edit") { onEditToggle() }
    } else {
        RightSizeDisplay.NothingDisplay
    }
    TrekTopBar(title = title, modifier = modifier, showNavigationIcon = true, onBack = onBack, rightSizeDisplay = display)
}

@Composable
private fun Body(hazeState: HazeState, user: User, isEditing: Boolean, sarState: SarViewState, onRetry: () -> Unit, onDeleteAccount: () -> Unit, paddingValues: PaddingValues) {
    // This throws when no navigator is provided, while the content above uses the nullable
    // accessor and skips navigation instead.
    val appNavigator = LocalAppNavigator.currentOrThrow
    val sp: Spacing = LocalSpacing.current
    // The list is the blur source for the bottom bar's hazeEffect. Both must share the same
    // hazeState, or the bar has nothing to blur.
    val bodyModifier = Modifier.padding(top = sp.componentM).padding(horizontal = sp.componentM).hazeSource(hazeState, 0f)
    LazyColumn(modifier = bodyModifier) {
        item {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                UserInfoComponent(user = user, isNewsletter = isEditing,
                    onEditEmail = { appNavigator.navigate(NavEditEmail) }, onEditPassword = { appNavigator.navigate(NavEditPassword) })
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            }
        }
        item {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Dismissing the status message dispatches Retry, not a plain hide.
                SarStatusMessage(sarState = sarState, onDismiss = onRetry)
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            }
        }
        item {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                DeleteAccountComponent(onDelete = { onDeleteAccount() })
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            }
        }
        // The height equals the Scaffold bottom padding, so the last item can scroll fully above
        // the bottom bar.
        item { Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding())) }
    }
}

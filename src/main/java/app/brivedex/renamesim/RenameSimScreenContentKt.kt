/*
 * Renders a bottom sheet in which the user edits a name and submits it. RenameSimScreenContent
 * holds the edited text in remembered local state, starting from currentName, and caps it at 40
 * characters. It shows how many characters are left and passes the current text to BottomBar,
 * whose primary button hands it to onRenameClick. Whenever error is non-null, it appears as a
 * negative toast at the top of the sheet. Dismissing the sheet and pressing cancel both navigate
 * up, but only when a navigator is present.
 */
package app.brivedex.renamesim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.cardinput.TrekInput
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getCharactersLeftHint
import app.localization.renameEsimButton
import app.localization.renameEsimTitle
import app.localization.renameEsimSubtitle
import app.localization.renameEsimPlaceholder
import app.navigation.LocalAppNavigator
import app.theme.colors.AppColors
import com.calralia.trek.components.TrekToast
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import trek.components.ToastPosition
import trek.components.ButtonStyle
import trek.components.ResultStatus
import trek.components.TrekButton
import trek.components.BottomSheetScaffold
import trek.components.TrekText
import app.localization.cancelButton

@Composable
internal fun RenameSimScreenContent(
    uiState: RenameSimState,
    currentName: String,
    error: RenameOutcome.Error?,
    onHideError: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onRenameClick: (String) -> Unit,
) {
    // The remember call has no key, so the field keeps its first currentName even if the caller
    // later passes a different one, for as long as this composable stays in composition.
    val nameState = remember { mutableStateOf(currentName) }
    // The navigator can be null, and then dismissing the sheet does nothing.
    val navigator = LocalAppNavigator.current

    // How min constraints pass down to the content depends on uiState.isDeleting, and the sheet's
    // height is limited by a 0.7 fraction.
    BottomSheetScaffold(
        propagateMinConstraints = uiState.isDeleting,
        headerTitle = LocaleHolder.renameEsimTitle(),
        onDismiss = { navigator?.navigateUp() },
        maxHeightFraction = 0.7f,
        bottomBar = { BottomBar(nameState.value, onRenameClick) },
        modifier = modifier,
        content = { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
                horizontalAlignment = Alignment.Start,
            ) {
                // The toast is always passed isVisible = true while error is non-null, so it goes
                // away only when the caller clears error through onHideError.
                if (error != null) {
                    // The run block lets title and message resolve against the error object.
                    error.run {
                        TrekToast(
                            title = title,
                            text = message,
                            isVisible = true,
                            position = ToastPosition.Top,
                            status = ResultStatus.Negative,
                            onDismiss = onHideError,
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.current.background)
                        .padding(LocalSpacing.current.componentM),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val warningMessage = LocaleHolder.renameEsimSubtitle()
                    TrekText(
                        text = warningMessage,
                        modifier = Modifier
                            .padding(top = LocalSpacing.current.componentXS),
                        style = AppTypography.localTypography.current.bodyMedium,
                    )

                    TrekInput(
                        value = nameState.value,
                        modifier = Modifier
                            .padding(top = LocalSpacing.current.componentXL)
                            .testTag("rename-sim-input-field"),
                        supportingText = Babel2.INSTANCE.getCharactersLeftHint((40 - nameState.value.length).toString()),
                        label = LocaleHolder.renameEsimPlaceholder,
                        isError = false,
                        // Names are capped at 40 characters
                        onValueChange = {
                            val truncated = if (it.length > 40) it.take(40) else it
                            nameState.value = truncated
                        },
                    )
                }
            }
        }
    )
}

/**
 * Takes the name as a plain value from the caller, so it holds no state of its own.
 */
@Composable
private fun BottomBar(name: String, onRenameClick: (String) -> Unit) {
    val navigator = LocalAppNavigator.current

    Column(
        modifier = Modifier
            .background(AppColors.current.background)
            .padding(horizontal = LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button is enabled only when the name has a non-whitespace character, so "   "
        // disables it. The name is passed untrimmed, surrounding spaces included.
        TrekButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("rename-sim-button"),
            text = LocaleHolder.renameEsimButton(),
            isLoading = false,
            enabled = name.isNotBlank(),
            style = ButtonStyle.Primary,
            onClick = {  onRenameClick(name) }
        )

        // Cancel is always enabled, and it only navigates up without calling onRenameClick.
        TrekButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalSpacing.current.componentXS)
                .padding(bottom = LocalSpacing.current.componentL)
                .testTag("cancel-rename-sim-button"),
            text = LocaleHolder.cancelButton,
            isLoading = false,
            style = ButtonStyle.Secondary,
            onClick = { navigator?.navigateUp() }
        )
    }
}

/*
 * Shows a deletion confirmation as a bottom sheet: a trash icon and warning text in the body, with
 * a destructive confirm button and a cancel button in the bottom bar. The caller owns all state.
 * Confirming calls onDeleteClick, while dismissing the sheet or pressing cancel navigates up
 * through the navigator from LocalAppNavigator. When an error is passed in, a negative toast
 * appears above the body.
 */
package dorrivo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.IconGroup
import app.icons.trash
import app.localization.Babel2
import app.localization.getDorriVoButton
import app.localization.getDorriVoConfirmation
import app.localization.getDorriVoWarning
import app.navigation.LocalAppNavigator
import app.theme.colors.AppColors
import androidx.compose.ui.platform.testTag
import com.calralia.trek.type.localTypography
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.ToastPosition
import trek.components.ResultStatus
import trek.components.BottomSheetScaffold
import trek.components.ButtonStyle
import com.calralia.trek.components.TrekToast
import trek.components.TrekButton
import trek.components.TrekIcon
import trek.components.TrekText
import app.localization.LocaleHolder
import app.localization.cancelButton

/**
 * Stateless entry point: uiState, the error and every callback come from the caller, so nothing
 * here changes what the screen shows by itself.
 */
@Composable
fun DorriVoScreenContent(
    uiState: DorriVoState,
    error: DorriVoEffect.ShowError?,
    onHideError: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onDeleteClick: () -> Unit,
) {
    // The navigator may be absent; the ?. calls below then make dismissal do nothing.
    val appNavigator = LocalAppNavigator.current
    // uiState.isDeleting is the only field of uiState read here, and it only drives
    // propagateMinConstraints. The bottom bar's onRetryClick is wired to onDeleteClick, so the
    // destructive button starts the deletion.
    BottomSheetScaffold(
        propagateMinConstraints = uiState.isDeleting,
        headerTitle = Babel2.INSTANCE.getDorriVoConfirmation(),
        onDismiss = { appNavigator?.navigateUp() },
        modifier = modifier,
        maxHeightFraction = 0.7f,
        bottomBar = { BottomBar(onRetryClick = onDeleteClick) },
        content = { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // isVisible is fixed to true, so the toast stays up for as long as error is
                // non-null. Its dismissal is forwarded to onHideError, and the caller must then
                // pass a null error to remove it.
                if (error != null) {
                    TrekToast(
                        title = error.title,
                        text = error.message,
                        isVisible = true,
                        position = ToastPosition.Top,
                        status = ResultStatus.Negative,
                        onDismiss = onHideError,
                    )
                }
                // Fills the space left by the scaffold padding and centres the icon and warning
                // text in it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.current.background)
                        .padding(LocalSpacing.current.componentM),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Modifier order matters: the background is drawn before the padding and the
                    // 46dp size. The tinted box is therefore 46dp plus layoutXS on each side. For
                    // example, a layoutXS of 8dp gives a 62dp box.
                    TrekIcon(
                        icon = IconGroup.trash,
                        modifier = Modifier
                            .background(
                                AppColors.current.errorBackground,
                                RoundedCornerShape(LocalRadius.current.medium)
                            )
                            .padding(LocalSpacing.current.layoutXS)
                            .size(46.dp),
                        color = AppColors.current.error,
                    )
                    // The test tag lets UI tests find the warning text.
                    TrekText(
                        text = Babel2.INSTANCE.getDorriVoWarning(),
                        modifier = Modifier
                            .padding(top = LocalSpacing.current.componentXS)
                            .testTag("delete-from-account-warning-text"),
                        style = localTypography.current.body,
                    )
                }
            }
        },
    )
}

/**
 * Stacks two full-width buttons at the top of the bottom bar: confirm, then cancel.
 */
@Composable
private fun BottomBar(
    onRetryClick: () -> Unit,
) {
    val appNavigator = LocalAppNavigator.current
    Column(
        modifier = Modifier
            .background(AppColors.current.background)
            .padding(horizontal = LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TrekButton(
            text = Babel2.INSTANCE.getDorriVoButton(),
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Destructive,
            onClick = onRetryClick
        )
        // Cancel does the same as dismissing the sheet. The two padding calls add top and bottom
        // spacing separately.
        TrekButton(
            text = LocaleHolder.cancelButton,
            modifier = Modifier.fillMaxWidth()
                .padding(top = LocalSpacing.current.componentXS)
                .padding(bottom = LocalSpacing.current.layoutXS),
            style = ButtonStyle.Secondary,
            onClick = { appNavigator?.navigateUp() }
        )
    }

}

/*
 * Draws a rounded card for the switched-off renewal state, with a secondary button that opens a
 * modal bottom sheet explaining how renewals work. A remembered boolean decides whether the sheet
 * is shown. The button sets it to true. A dismiss request from the sheet clears it directly, and
 * the sheet's own dismiss callback clears it after the hide animation ends. The parent owns the
 * renewal status, which reaches it only through onStatusToggle.
 */
package autorenewal.presentation.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.autorenewal.howworks.HowRenewalWorksSheet
import app.localization.Babel2
import app.localization.getHowRenewalsWorkButton
import app.theme.colors.LocalAppColors
import kotlinx.coroutines.launch
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisabledRenewalCard(
    modifier: Modifier = Modifier,
    onStatusToggle: (Boolean) -> Unit
) {
    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // an open sheet closes on rotation.
    var showBottomSheet by remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() is a suspend function, so the non-suspending dismiss callback needs this scope to
    // launch it.
    val scope = rememberCoroutineScope()
    val spacing = LocalSpacing.current
    val radius = LocalRadius.current
    val colors = LocalAppColors.current

    // The same shape goes to both clip and background, so the content and the fill share the same
    // corners.
    val shape = RoundedCornerShape(radius.medium)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colors.cardBackground, shape),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(spacing.componentM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The value is fixed at false because this card only shows the disabled state.
            RenewalInfoCard(autoRenewalEnabled = false, onStatusToggle = onStatusToggle)

            TrekButton(
                text = Babel2.INSTANCE.getHowRenewalsWorkButton(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.componentM),
                style = ButtonStyle.Secondary,
                onClick = { showBottomSheet = true },
            )
        }
    }

    // The sheet stays in composition only while the flag is true.
    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet = false },
            sheetState = sheetState
        ) {
            HowRenewalWorksSheet(
                onDismiss = {
                    // Animate the sheet away, then remove it once it is no longer visible
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs if the hide is cancelled, so the flag is
                        // cleared only once the sheet is really hidden.
                        if (!sheetState.isVisible) {
                            showBottomSheet = false
                        }
                    }
                }
            )
        }
    }
}

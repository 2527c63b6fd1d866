/*
 * Renders a scrollable page of connection details built from a ConnectionPageState: header text, a
 * rounded card with network, APN and data-roaming details, body text, an optional button and a
 * trailing spacer. ConnectToANetworkPage lays out the list, and InfoSection draws the card. The
 * navigation lambdas and trackApnCopied are not called here; they pass unchanged into the section
 * composables, which decide when to call them.
 */
package connectnetwork

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.localization.Babel2
import app.localization.getDataRoamingTitle
import app.localization.getPreviousStepButton
import app.theme.colors.AppColors
import com.calralia.gardatix.presentation.v2.GardaTixState.ConnectionPageState
import com.calralia.trek.type.AppTypography
import sim.installation.components.ApnInfoSection
import sim.installation.components.InfoItemWithString
import sim.installation.components.NetworkInfoSection
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekButton
import trek.components.TrekDivider
import trek.components.TrekText
import androidx.compose.foundation.lazy.LazyColumn

/**
 * Builds the page as list items in a fixed top-to-bottom order. showPrimaryButton defaults to
 * false, so the button is left out unless a caller asks for it. spacerHeight defaults to 0.dp,
 * which adds a final item that takes no space.
 */
@Composable
internal fun ConnectToANetworkPage(
    state: ConnectionPageState,
    navigateToApnList: (url: String) -> Unit,
    navigateToNetworks: (url: String) -> Unit,
    navigateToCountryNetworks: (url: String) -> Unit,
    trackApnCopied: () -> Unit,
    modifier: Modifier = Modifier,
    showPrimaryButton: Boolean = false,
    onPrimaryButtonClick: () -> Unit = {},
    spacerHeight: Dp = 0.dp
) {
    // Each item block below becomes one entry of the lazy list, and the list fills the space its
    // parent gives it.
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        item {
            TrekText(
                state.header,
                Modifier
                    .padding(top = LocalSpacing.current.componentXL)
                    .padding(bottom = LocalSpacing.current.componentM),
                color = AppColors.current.textPrimary,
                style = AppTypography.localTypography.current.body
            )
        }

        item {
            InfoSection(
                state,
                navigateToApnList,
                navigateToNetworks,
                navigateToCountryNetworks,
                trackApnCopied
            )
        }

        item {
            TrekText(
                state.content,
                Modifier.padding(vertical = LocalSpacing.current.componentM),
                color = AppColors.current.textPrimary,
                style = AppTypography.localTypography.current.body,
            )
        }

        // The condition is read on each composition, so when it is false no button item exists and
        // the spacer comes right after the content text.
        if (showPrimaryButton) {
            item {
                // The button spans the full width and shows the previous-step label. A click only
                // calls onPrimaryButtonClick.
                TrekButton(
                    text = Babel2.INSTANCE.getPreviousStepButton(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = LocalSpacing.current.componentM),
                    style = ButtonStyle.Secondary,
                    onClick = onPrimaryButtonClick
                )
            }
        }

        // This is always the last item, so any spacerHeight greater than zero adds scrollable room
        // below everything else.
        item {
            Spacer(modifier = Modifier.height(spacerHeight))
        }
    }
}

/**
 * Draws the details card. Each optional section appears only when its value in state is non-null,
 * and the data-roaming row always appears.
 */
@Composable
private fun InfoSection(
    state: ConnectionPageState,
    navigateToApnList: (url: String) -> Unit,
    navigateToNetworks: (url: String) -> Unit,
    navigateToCountryNetworks: (url: String) -> Unit,
    trackApnCopied: () -> Unit
) {
    // Modifier order matters here. The rounded background and the clip apply to the full card, and
    // the padding after them insets the content from the rounded edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.current.surface, RoundedCornerShape(LocalRadius.current.card))
            .clip(RoundedCornerShape(LocalRadius.current.card))
            .padding(LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When networkInfo is null, both the section and its divider are skipped, so a divider
        // never shows without a section above it.
        state.networkInfo?.let {
            NetworkInfoSection(it, navigateToNetworks, navigateToCountryNetworks)
            TrekDivider(
                size = SpacingSize.ExtraSmall,
                orientation = DividerOrientation.Horizontal,
                modifier = Modifier.padding(vertical = LocalSpacing.current.componentM)
            )
        }

        // The APN section follows the same rule as the network section: a null apnInfo removes it
        // and its divider.
        state.apnInfo?.let {
            ApnInfoSection(
                it,
                navigateToApnList,
                trackApnCopied
            )

            TrekDivider(
                size = SpacingSize.ExtraSmall,
                orientation = DividerOrientation.Horizontal,
                modifier = Modifier.padding(vertical = LocalSpacing.current.componentM)
            )
        }

        // This row has no null check. If both networkInfo and apnInfo are null, it is the only
        // thing in the card.
        InfoItemWithString(Babel2.INSTANCE.getDataRoamingTitle(), state.dataRoaming)
    }
}

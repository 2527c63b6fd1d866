/*
 * Renders the SIM details screen inside a scrollable column that ignores overscroll.
 * SimDetailsScreen shows a shimmer while the SIM and usage state is loading and otherwise calls
 * BriveDexContent. BriveDexContent reads the SIM state, packagesState, renewalUiState and
 * topUpState from one BriveDexUiState and draws a padded, evenly spaced stack of cards. Every card
 * gets the same sendUserIntent callback, so taps travel back as BriveDexAction values.
 * SIM-specific cards appear only on Success, while the packages, renewal and top-up cards are
 * gated by their own state.
 */
package com.calralia.mysim.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import autorenewal.ui.RenewalUiState
import app.components.shimmers.NoOverscrollScrollableColumn
import app.components.shimmers.SimDetailsScreenShimmer
import app.designsystem.ignoreHorizontalParentPadding
import app.resources.ViewIds
import app.mysim.components.DataUsageCardContent
import app.mysim.components.InstallEsimCardContent
import app.mysim.components.MyPackagesCard
import app.mysim.components.PackageCoverageSection
import app.mysim.components.RenewalCardContent
import app.mysim.components.TopUpSection
import app.mysim.components.WarningSectionContent
import app.mysim.components.SimInfoView
import app.brivedex.BriveDexAction
import app.brivedex.BriveDexState
import app.brivedex.BriveDexUiState

/**
 * The choice depends only on simItemAndUsage, so a loaded packages or renewal state stays hidden
 * behind the shimmer until the SIM state leaves Loading.
 */
@Composable
fun SimDetailsScreen(
    briveDexUiState: BriveDexUiState,
    modifier: Modifier = Modifier,
    sendUserIntent: (BriveDexAction) -> Unit,
) {
    NoOverscrollScrollableColumn(modifier = modifier) {

        // The shimmer covers only the loading state; other states render the content.
        if (briveDexUiState.simItemAndUsage is BriveDexState.Loading) {
            SimDetailsScreenShimmer()
        } else {
            BriveDexContent(
                uiState = briveDexUiState,
                sendUserIntent = sendUserIntent,
            )
        }
    }
}

/**
 * This is reached only when the SIM state is not Loading, so it may run with a failed or other
 * non-Success state and must still lay out the cards below the when block.
 */
@Composable
private fun BriveDexContent(
    uiState: BriveDexUiState,
    modifier: Modifier = Modifier,
    sendUserIntent: (BriveDexAction) -> Unit
) {
    // The same dimension sets the horizontal padding, the bottom padding and the gap between
    // cards, and SimInfoView cancels out the horizontal part.
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(ViewIds.view3))
            .padding(bottom = dimensionResource(ViewIds.view3)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(ViewIds.view3)),
        horizontalAlignment = Alignment.Start
    ) {

        // Binding the state lets the Success branch read detailData, simItem and simUsage. Any
        // other state draws nothing here, but the cards after this block still render.
        when (val state = uiState.simItemAndUsage) {
            is BriveDexState.Success -> {

                // The padding override uses the same dimension as the column's horizontal padding,
                // so this view spans the full width while its siblings stay inset.
                SimInfoView(
                    simItemAndUsage = state,
                    sendUserIntent = sendUserIntent,
                    modifier = Modifier.ignoreHorizontalParentPadding(horizontalPadding = dimensionResource(ViewIds.view3))
                )

                // Warnings come from packagesState, not from the SIM state bound above.
                WarningSectionContent(uiState.packagesState)

                // The installation card, where the detail's shimmer holds its place.
                InstallEsimCardContent(title = state.detailData.installationTitle, sendUserIntent = sendUserIntent)

                // Coverage is hidden for a recycled SIM, and the top-up section below uses the
                // same flag.
                if (!uiState.packagesState.recycled) {
                    PackageCoverageSection(
                        coverage = state.detailData.coverageLabel,
                        operator = state.simItem.operator,
                        sendUserIntent = sendUserIntent
                    )
                }

                DataUsageCardContent(
                    simItem = state.simItem,
                    simUsage = state.simUsage,
                    sendUserIntent = sendUserIntent,
                )
            }
            else -> {}
        }

        // This card sits outside the when, so it is shown for every non-Loading SIM state,
        // including failures.
        MyPackagesCard(
            packagesState = uiState.packagesState,
            sendUserIntent = sendUserIntent
        )

        // Only FeatureDisabled hides the renewal card, and every other renewal state renders it.
        if (uiState.renewalUiState !is RenewalUiState.FeatureDisabled) {
            RenewalCardContent(
                renewalUiState = uiState.renewalUiState,
                sendUserIntent = sendUserIntent
            )
        }

        // Top-up needs both conditions. An active renewal hides it even on a non-recycled SIM,
        // while FeatureDisabled still allows it.
        if (uiState.renewalUiState !is RenewalUiState.RenewalActive && !uiState.packagesState.recycled) {
            TopUpSection(
                topUpState = uiState.topUpState,
                sendUserIntent = sendUserIntent
            )
        }
    }
}

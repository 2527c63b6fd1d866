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
import designsystem.ignoreHorizontalParentPadding
import resources.R
import simcomponents.DataUsageCardContent
import app.mysim.components.MyPackagesCard
import simcomponents.PackageCoverageSection
import simcomponents.RenewalCardContent
import app.mysim.components.TopUpSection
import simcomponents.WarningSectionContent
import simcomponents.simInfoView
import app.brivedex.BriveDexState
import app.brivedex.BriveDexUiState

@Composable
fun SimDetailsScreen(
    briveDexUiState: BriveDexUiState,
    modifier: Modifier = Modifier,
    sendUserIntent: (BriveDexUserIntent) -> Unit,
) {
    NoOverscrollScrollableColumn(modifier = modifier) {

        // The shimmer also covers the error state, so a failed load looks like loading in this
        // screen.
        if (briveDexUiState.simItemAndUsage is BriveDexState.Loading ||
            briveDexUiState.simItemAndUsage is BriveDexState.ErrorState) {
            SimDetailsScreenShimmer()
        } else {
            BriveDexContent(
                uiState = briveDexUiState,
                sendUserIntent = sendUserIntent,
            )
        }
    }
}

@Composable
private fun BriveDexContent(
    uiState: BriveDexUiState,
    modifier: Modifier = Modifier,
    sendUserIntent: (BriveDexUserIntent) -> Unit
) {
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.menu_to_header))
            .padding(bottom = dimensionResource(R.dimen.menu_to_header)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.menu_to_header)),
        horizontalAlignment = Alignment.Start
    ) {

        // Only a successful load shows SIM info, warnings, coverage and usage; the cards after
        // this block render in every non-loading state.
        when (val state = uiState.simItemAndUsage) {
            is BriveDexState.Success -> {

                simInfoView(
                    state = state,
                    sendUserIntent = sendUserIntent,
                    modifier = Modifier.ignoreHorizontalParentPadding(paddingValue = dimensionResource(R.dimen.menu_to_header))
                )

                WarningSectionContent(uiState.packagesState)

                // Coverage is hidden for recycled packages.
                if (!uiState.packagesState.isRecycled()) {
                    PackageCoverageSection(
                        coverage = state.detailData.coverage(),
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

        MyPackagesCard(
            packagesState = uiState.packagesState,
            sendUserIntent = sendUserIntent
        )

        // The renewal card is shown in every renewal state except when the feature is disabled.
        if (uiState.renewalUiState !is RenewalUiState.FeatureDisabled) {
            RenewalCardContent(
                renewalState = uiState.renewalUiState,
                sendUserIntent = sendUserIntent
            )
        }

        // Top-up is offered only when auto-renewal is not active and the packages are not
        // recycled.
        if (uiState.renewalUiState !is RenewalUiState.RenewalActive && !uiState.packagesState.isRecycled()) {
            TopUpSection(
                topUpState = uiState.topUpState,
                sendUserIntent = sendUserIntent
            )
        }
    }
}

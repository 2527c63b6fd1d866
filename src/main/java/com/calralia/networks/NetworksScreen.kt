/*
 * Shows a bottom sheet listing the networks an operator can use, with placeholder rows while they
 * load. NetworksScreen asks AdditionalInfoViewModel to load networks for operatorId and turns its
 * state into a loading flag plus a list of NetworkItem. NetworksScreenContent takes no view model:
 * it draws the header, a caption and the list section. The list section renders the networks of
 * the first item only. In loading mode each row is shimmered, and its icons are left out.
 */
package com.calralia.networks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralia.additionalinfo.presentation.AdditionalInfoViewModel
import com.calralia.additionalinfo.presentation.CountryOperatorsState
import com.calralia.sdk.model.Network
import com.calralia.trek.type.AppTypography
import app.theme.colors.AppColors
import trek.components.IconSize
import trek.components.TrekBottomSheetHeader
import trek.components.TrekIcon
import app.ui.common.getNetworkIconResId
import networks.mapping.toNetworkItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.icons.ChartBarSquare
import app.icons.IconGroup
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import app.ui.modifier.shimmer

@Composable
fun NetworksScreen(
    operatorId: Int,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AdditionalInfoViewModel = hiltViewModel(),
) {
    // Remembered, so the same one-element placeholder list survives recompositions. The networks
    // of NetworkItem.loading() supply the shimmer rows shown during LoadingState.
    val loadingItems =
        remember {
            mutableListOf(
                NetworkItem.loading(),
            )
        }
    val state by viewModel.state.collectAsState()
    // Keyed on operatorId, so LoadNetworks is dispatched on first composition and again only when
    // the id changes, not on every recomposition.
    LaunchedEffect(operatorId) {
        viewModel.dispatch(AdditionalInfoViewModel.Action.LoadNetworks(operatorId))
    }

    // The state is copied into currentState so the SuccessState branch can smart-cast to read
    // countryOperators. Each branch yields a (isLoading, items) pair that is destructured here.
    val (isLoading, networkItems) =
        when (val currentState = state) {
            is CountryOperatorsState.LoadingState -> true to loadingItems
            is CountryOperatorsState.SuccessState -> false to currentState.countryOperators.map { it.toNetworkItem() }
            // An error gives an empty list, so NetworkListSection draws nothing and the sheet
            // shows only the header and caption.
            CountryOperatorsState.ErrorState -> false to emptyList()
        }

    NetworksScreenContent(
        isLoading = isLoading,
        networkItems = networkItems.toImmutableList(),
        onDismiss = onDismiss,
        modifier = modifier,
    )
}

@Composable
fun NetworksScreenContent(
    isLoading: Boolean,
    networkItems: ImmutableList<NetworkItem>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .fillMaxSize()
                .background(AppColors.current.background),
    ) {
        TrekBottomSheetHeader(
            onDismiss = onDismiss,
            title = "Networks",
            closeIconTag = "networks-screen_close-button",
        )
        // Read once and reused for both the caption padding and the list's start padding.
        val spacing = LocalSpacing.current
        Text(
            text = "This eSIM may switch between the following networks based on availability and speed. You can adjust this in your device settings.",
            modifier = Modifier.padding(spacing.componentXS),
            color = AppColors.current.textSecondary,
            style = AppTypography.current.caption,
        )
        NetworkListSection(
            isLoading = isLoading,
            networkItems = networkItems,
            modifier = Modifier.padding(start = spacing.componentXS),
        )
    }
}

@Composable
private fun NetworkListSection(
    isLoading: Boolean,
    networkItems: ImmutableList<NetworkItem>,
    modifier: Modifier = Modifier,
) {
    // Returning early is what makes first() below safe, because first() throws
    // NoSuchElementException on an empty list.
    if (networkItems.isEmpty()) {
        return
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // Items after the first are not rendered. A spacer comes before every row, including the
        // first, so three networks produce three spacer-and-row pairs with a gap under the
        // caption.
        networkItems.first().networkItems.forEach { network ->
            Spacer(
                Modifier
                    .height(LocalSpacing.current.componentXS),
            )
            NetworkRow(
                network = network,
                isLoading = isLoading,
            )
        }
    }
}

@Composable
private fun NetworkRow(
    network: Network,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // While loading, the row shows a shimmer placeholder instead of the given modifier
    val dynamicModifier =
        if (isLoading) {
            // The shimmer is clipped to the theme's small corner radius.
            Modifier
                .shimmer(RoundedCornerShape(LocalRadius.current.small))
        } else {
            modifier
        }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = dynamicModifier,
    ) {
        // The chart icon is dropped while loading, so only the placeholder text sits inside the
        // shimmered row.
        if (!isLoading) {
            TrekIcon(
                icon = IconGroup.ChartBarSquare,
                size = IconSize.Normal,
            )
        }
        NetworkItemView(
            isLoading = isLoading,
            network = network,
        )
    }
}

@Composable
private fun NetworkItemView(
    isLoading: Boolean,
    network: Network,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        val style = AppTypography.current.body
        Text(
            text = network.network,
            modifier =
                Modifier
                    .padding(horizontal = LocalSpacing.current.componentXXS),
            style = style,
            color =
                if (isLoading) {
                    // The placeholder colour pairs with the shimmer, so loading rows read as
                    // skeletons rather than real network names.
                    AppColors.current.placeholder
                } else {
                    AppColors.current.textPrimary
                },
        )
        if (!isLoading) {
            // This icon is only drawn for loaded rows that have an icon. When getNetworkIconResId
            // returns null, the icon is omitted and the name stands alone.
            network.getNetworkIconResId()?.let { iconRes ->
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = "Service Type",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = AppColors.current.textPrimary,
                )
            }
        }
    }
}

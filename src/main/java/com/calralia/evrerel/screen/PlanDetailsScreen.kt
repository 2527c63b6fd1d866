/*
 * Renders a plan's details as a scrollable list of rows under a bottom-sheet header.
 * PlanDetailsScreen asks the view model to load the package's details and collects its planDetails
 * state. It passes that state as an immutable list to PlanDetailsScreenContent, which draws each
 * entry with the private PlanDetailsItem composable and places dividers between rows. Loading
 * entries keep their text but paint it transparent over a shimmer background, so each placeholder
 * takes the size the text would occupy.
 */
package com.calralia.evrerel.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralia.trek.type.localTypography
import app.constants.EvreRelDetailViewModel
import app.theme.colors.AppColors
import app.theme.colors.TransparentColor
import trek.components.DividerOrientation
import trek.components.TrekIcon
import trek.components.IconSize
import trek.components.SpacingSize
import trek.components.TrekDivider
import trek.components.TrekBottomSheetHeader
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import text.BodyText
import app.localization.Babel2
import app.localization.getAdditionalInfoScreenTitle
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import app.ui.modifier.shimmer
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

@Composable
private fun PlanDetailsItem(
    item: PlanDetailsItem,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    // A loading row gets a fixed height of spacing.layoutM, while a loaded row takes the height of
    // its content.
    Column(
        modifier = modifier.then(
            if (item.isLoading) {
                Modifier.height(spacing.layoutM)
            } else {
                Modifier
            }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While loading, the icon and its trailing gap are left out, so the title row shows
            // only the shimmer block.
            if (!item.isLoading) {
                TrekIcon(
                    icon = item.icon,
                    size = IconSize.Normal,
                )
                // A Spacer with end padding only takes up width, here componentXS, between the
                // icon and the title.
                Spacer(Modifier.padding(end = LocalSpacing.current.componentXS))
            }
            // The title always renders; when loading, its transparent colour hides the text while
            // its measured size still sets the shimmer's width.
            BodyText(
                text = item.title,
                modifier = ShimmerBackgroundModifier(isLoading = item.isLoading),
                color = if (item.isLoading) TransparentColor else AppColors.current.textPrimary,
                style = localTypography.current.title
            )
        }
        // This top padding gives a vertical gap of componentXS between the title row and the
        // description.
        Spacer(Modifier.padding(top = LocalSpacing.current.componentXS))
        BodyText(
            text = item.description,
            modifier = ShimmerBackgroundModifier(isLoading = item.isLoading),
            color = if (item.isLoading) TransparentColor else AppColors.current.textSecondary,
            style = localTypography.current.body
        )
    }
}

@Composable
fun PlanDetailsScreen(
    packageId: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EvreRelDetailViewModel = hiltViewModel(),
) {
    // The delegated state makes this composable recompose whenever planDetails emits a new list.
    val planDetails by viewModel.planDetails.collectAsState()

    // Keyed on Unit, the load runs once when the screen enters composition; a later change to
    // packageId does not start another load.
    LaunchedEffect(Unit) {
        viewModel.loadPackageDetails(packageId)
    }

    // The collected list is converted to an ImmutableList so the content composable receives a
    // type Compose can treat as stable.
    PlanDetailsScreenContent(
        onDismiss = onDismiss,
        planDetailsItems = planDetails.toImmutableList(),
        modifier = modifier
    )
}

@Composable
fun PlanDetailsScreenContent(
    onDismiss: () -> Unit,
    planDetailsItems: ImmutableList<PlanDetailsItem>,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.current.background)
            .testTag("plan-details-screen-content"),
        horizontalAlignment = Alignment.Start
    ) {
        TrekBottomSheetHeader(
            onDismiss = onDismiss,
            title = Babel2.INSTANCE.getAdditionalInfoScreenTitle(),
            closeIconTag = "plan-details-screen_close-button"
        )

        // Padding comes before verticalScroll, so the componentM inset stays fixed around the
        // scrolling content rather than scrolling with it.
        Column(
            modifier = Modifier
                .padding(
                    spacing.componentM
                )
                .verticalScroll(state = rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            planDetailsItems.forEachIndexed { index, item ->
                PlanDetailsItem(item = item)
                // A divider follows every row except the last, but a loading row gets one even
                // when it is last. For three loaded items, dividers follow indexes 0 and 1 only.
                if (item.isLoading || index != planDetailsItems.lastIndex) {
                    TrekDivider(
                        size = SpacingSize.ExtraSmall,
                        orientation = DividerOrientation.Horizontal,
                        modifier = Modifier.padding(
                            top = spacing.componentS,
                            bottom = spacing.componentS
                        )
                    )
                }
            }
        }
    }
}

// While loading, the given modifier is replaced by a shimmer placeholder.
@Composable
private fun ShimmerBackgroundModifier(isLoading: Boolean,
                              modifier: Modifier = Modifier,
                              cornerRadius: Dp = LocalRadius.current.corner,
): Modifier {
    // Any modifier passed in is discarded while loading. The shimmer starts from a fresh Modifier
    // with a rounded shape whose radius defaults to the theme's corner value, read when the
    // function is called.
    return if (!isLoading) modifier
    else Modifier
        .shimmer(
            shape = RoundedCornerShape(cornerRadius),
        )
}

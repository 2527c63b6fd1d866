/*
 * Shows a top-up sheet: a Scaffold with a drag handle and title row on top, a Buy button at the
 * bottom, and between them a scrolling list of packages grouped by duration. Data and callbacks
 * come from the caller through TopUpUiState. The only local state is whether the buy-new-eSIM
 * dialog is open, and it opens when the list meets a FetchState.Error. The list content is the
 * haze source and the bottom bar draws the haze effect from the same HazeState, so the bar blurs
 * whatever scrolls beneath it. A non-null errorState shows as a toast lifted above the bottom bar.
 */
package topup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import app.blur.BlurMaterials
import app.checkout4.cartBackground
import trek.components.BadgeType
import trek.components.ButtonStyle
import trek.components.ProgressBox
import trek.components.ResultStatus
import trek.components.ToastPosition
import trek.components.TrekBadge
import trek.components.TrekButton
import trek.components.TrekIcon
import trek.components.TrekPackageCard
import trek.components.TrekText
import app.fetch.flow.FetchState
import app.icons.IconGroup
import app.icons.XMark
import app.localization.Babel2
import app.localization.getBuyNowLabel
import app.localization.getGraceDaysBannerBadge
import app.localization.getGraceDaysBannerTitle
import app.localization.getGracePeriodTitle
import app.localization.getTopUpHeaderTitle
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import com.calralia.trek.components.TrekToast
import com.calralia.trek.type.localTypography
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import theme.spacing.LocalSpacing

/**
 * Tapping a card only reports its id through onPackageSelected. The Buy button reads the selection
 * back from uiState, so the caller must store the selection in uiState for Buy to act on it.
 */
@Composable
fun TopUpScreenContent(
    uiState: TopUpUiState,
    graceDays: Int?,
    errorState: ErrorSheets.ErrorState?,
    onHideError: (Boolean) -> Unit,
    onBuyClick: (Int) -> Unit,
    onDismiss: () -> Unit,
    onBuyNewEsim: () -> Unit,
    modifier: Modifier = Modifier,
    onPackageSelected: (Int) -> Unit
) {
    // Remembered so the haze source in the content and the haze effect on the bottom bar keep
    // sharing one HazeState across recompositions. If each used its own state, the bar would have
    // nothing to blur.
    val hazeState = remember { HazeState() }
    // Re-read on every composition from the theme's blurBackground color, so a theme change
    // restyles the blur.
    val hazeStyle = BlurMaterials.regular(LocalAppColors.current.blurBackground)
    Scaffold(
        modifier = modifier.fillMaxHeight(0.9f),
        topBar = {
            TopBar(
                onDismiss = onDismiss,
            )
        },
        bottomBar = {
            BottomBar(
                modifier = Modifier.hazeEffect(state = hazeState, style = hazeStyle),
                onBuyClick = onBuyClick,
                uiState = uiState
            )
        }
    ) { padding ->
        ProgressBox(
            modifier = Modifier.hazeSource(state = hazeState, zIndex = 0f),
            isLoading = uiState.isLoading,
            alignment = Alignment.BottomCenter
        ) {
            // Held inside the ProgressBox content, so it lasts only while that content stays
            // composed. It starts false, and only the onRetryClick passed below sets it to true.
            var showBuyNewEsimSheet by remember { mutableStateOf(false) }
            // In this screen onRetryClick opens the buy-new-eSIM dialog. It does not reload the
            // data.
            TopUpList(
                uiState = uiState,
                graceDays = graceDays,
                padding = padding,
                onPackageSelected = onPackageSelected,
                onRetryClick = { showBuyNewEsimSheet = true }
            )

            // Dismissing the dialog only clears the local flag. onBuyNewEsim is passed through
            // unchanged.
            if (showBuyNewEsimSheet) {
                NoTopUpErrorDialog(
                    onBuySimClick = onBuyNewEsim,
                    onDismiss = { showBuyNewEsimSheet = false }
                )
            }

            // isVisible is fixed at true, so the toast stays on screen until the caller sets
            // errorState to null, for example in response to onHideError.
            if (errorState != null) {
                Column {
                    TrekToast(
                        title = errorState.title,
                        text = errorState.message,
                        isVisible = true,
                        showCloseButton = true,
                        position = ToastPosition.Bottom,
                        status = ResultStatus.Negative,
                        onDismiss = onHideError
                    )
                    // The ProgressBox content does not receive the Scaffold padding. This spacer,
                    // sized to the Scaffold's bottom padding, lifts the toast above the bottom bar
                    // instead of letting it sit under it.
                    Spacer(modifier = Modifier.height(padding.calculateBottomPadding()))
                }
            }
        }
    }
}

/**
 * Stacks the drag handle above the title row on a surfacePrimary background. The Scaffold uses
 * this as its top bar, so its height sets the list's top padding.
 */
@Composable
private fun TopBar(
    onDismiss: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.background(color = LocalAppColors.current.surfacePrimary),
    ) {
        // Drag handle of the sheet
        Box(
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentXXL)
                .height(5.dp)
                .width(40.dp)
                .align(Alignment.CenterHorizontally)
                .background(
                    color = LocalAppColors.current.handleColor.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(LocalRadius.current.extraSmall)
                )
        )
        TitleHeader(
            onDismiss = onDismiss
        )
    }
}

/**
 * Lays out the title on the left and a close icon on the right. The close icon calls onDismiss.
 */
@Composable
private fun TitleHeader(
    onDismiss: () -> Unit
) {
    // The 52dp minimum keeps the header height steady even when the title is short or the font is
    // small.
    Row(
        modifier = Modifier.heightIn(min = 52.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width left over, which pushes the close icon to the
        // end of the row.
        TrekText(
            text = Babel2.INSTANCE.getTopUpHeaderTitle(),
            modifier = Modifier.weight(1f)
                .padding(LocalSpacing.current.componentM)
                .testTag("available-top-ups-screen-title"),
            style = localTypography.current.titleM,
        )
        TrekIcon(
            icon = IconGroup.XMark,
            modifier = Modifier.testTag("topup-screen_close-button")
                .background(
                    color = LocalAppColors.current.surfaceSecondary,
                    shape = RoundedCornerShape(LocalRadius.current.small)
                )
                .padding(LocalSpacing.current.componentXXS),
            onClick = onDismiss
        )
        // Gives the close icon a componentM gap from the edge, the same as the title's padding.
        Spacer(Modifier.width(LocalSpacing.current.componentM))
    }
}

@Composable
private fun TopUpList(
    uiState: TopUpUiState,
    graceDays: Int?,
    padding: PaddingValues,
    onPackageSelected: (Int) -> Unit,
    onRetryClick: () -> Unit
) {
    // Only the top Scaffold padding is applied here. The bottom padding is added as a trailing
    // spacer item instead, so content can scroll behind the blurred bottom bar and still end clear
    // of it.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = padding.calculateTopPadding())
            .background(color = LocalAppColors.current.backgroundPrimary),
        content = {
            if (graceDays != null) {
                // The banner is the first list item, so it scrolls away with the list. It appears
                // for any non-null value, including 0.
                item {
                    GraceDaysBanner(graceDays)
                }
            }
            when (val data = uiState.topUpData) {
                is FetchState.Error -> {
                    // onRetryClick runs once per error value, when this item enters the
                    // composition. Later rebuilds of the list do not call it again, so a dismissed
                    // sheet stays closed.
                    item {
                        LaunchedEffect(data) {
                            onRetryClick()
                        }
                    }
                }

                // Idle adds nothing after the optional banner. Any loading indicator comes from
                // ProgressBox through uiState.isLoading.
                FetchState.Idle -> Unit
                is FetchState.Content -> {
                    // Each duration group adds its own items. For example, two groups holding 3
                    // and 2 packages produce: title, 3 cards, divider, title, 2 cards, spacer,
                    // which is 9 items not counting the banner.
                    data.value.forEachIndexed { index, topUpData ->
                        if (index > 0) {
                            // Dividers go only between groups, never above the first one.
                            item {
                                HorizontalDivider()
                            }
                        }

                        item {
                            Text(
                                text = topUpData.duration.value,
                                modifier = Modifier
                                    .padding(top = LocalSpacing.current.componentXS)
                                    .padding(horizontal = LocalSpacing.current.componentM)
                                    .testTag("top-up-data-duration-value"),
                                style = localTypography.current.titleS
                            )
                        }

                        // Each card reports its package id, not its position in the list.
                        items(topUpData.packages) { item ->
                            TrekPackageCard(
                                zentaLixUI = item,
                                onClick = {
                                    onPackageSelected(item.id)
                                },
                                modifier = Modifier
                                    .padding(horizontal = LocalSpacing.current.componentM)
                                    .padding(top = LocalSpacing.current.componentXS)
                                    .testTag("top-up-package-item")
                            )
                        }

                        // The closing spacer comes only after the last group. If the Content list
                        // is empty, forEachIndexed never runs and no spacer is added.
                        if (index == data.value.lastIndex) {
                            item {
                                // A componentM gap plus the Scaffold's bottom padding lets the
                                // last card scroll fully above the bottom bar.
                                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
                                Spacer(modifier = Modifier.height(padding.calculateBottomPadding()))
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * The Buy button is enabled only when uiState.canBuyNow is true. A click looks up the selected
 * package and passes its id to onBuyClick, and does nothing when findSelectedPackage returns null.
 */
@Composable
private fun BottomBar(
    modifier: Modifier = Modifier,
    uiState: TopUpUiState,
    onBuyClick: (Int) -> Unit
) {
    // The incoming modifier, which carries hazeEffect, is applied to the TrekButton and not to
    // cartBackground.
    cartBackground(
        content = {
            TrekButton(
                text = Babel2.INSTANCE.getBuyNowLabel(),
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.componentM)
                    .padding(
                        top = LocalSpacing.current.componentM,
                        bottom = LocalSpacing.current.componentXXL
                    ),
                onClick = { uiState.findSelectedPackage()?.apply { onBuyClick(id) } },
                style = ButtonStyle.Primary,
                enabled = uiState.canBuyNow
            )
        }
    )
}

/**
 * Shows a rounded card with the grace-period title and a warning badge in one row and a
 * descriptive line beneath.
 */
@Composable
private fun GraceDaysBanner(graceDays: Int) {
    // The padding comes before the background, so it acts as an outer margin. The clip follows the
    // background and trims the children to the same rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalSpacing.current.componentM)
            .background(
                color = LocalAppColors.current.surfaceSecondary,
                shape = RoundedCornerShape(LocalRadius.current.medium)
            )
            .clip(RoundedCornerShape(LocalRadius.current.medium)),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalSpacing.current.componentM)
                .padding(horizontal = LocalSpacing.current.componentM),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = Babel2.INSTANCE.getGraceDaysBannerTitle(),
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textPrimary,
                style = localTypography.current.titleM
            )
            // The day count goes to the localized badge text as a plain decimal string, for
            // example 3 becomes "3".
            TrekBadge(
                type = BadgeType.Warning,
                text = Babel2.INSTANCE.getGraceDaysBannerBadge(graceDays.toString()),
                modifier = Modifier.padding(top = LocalSpacing.current.componentXS)
            )
        }
        // Its bottom padding closes the card. The top padding is only componentXXS, so this line
        // sits close under the title row.
        Text(
            text = Babel2.INSTANCE.getGracePeriodTitle(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalSpacing.current.componentXXS)
                .padding(bottom = LocalSpacing.current.componentM)
                .padding(horizontal = LocalSpacing.current.componentM),
            color = LocalAppColors.current.textPrimary,
            style = localTypography.current.bodyS
        )
    }

}

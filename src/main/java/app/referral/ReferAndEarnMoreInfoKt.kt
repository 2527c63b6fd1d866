/*
 * Renders the body of the referral info bottom sheet as three stacked cards, each with an icon in
 * a colored circle, a localized title and a subtitle. ReferralInfoBottomSheetContent reads
 * spacing, typography, colors and the navigator from composition locals once. It then passes
 * spacing and typography into every InfoItem call, so all cards share the same values. Subtitles
 * come from the referral config's three more-info sections and fall back to empty text when the
 * config or a section is null. Dismissing the sheet navigates up.
 */
package app.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.IconGroup
import app.icons.MoneyIcon
import app.icons.Promotion
import app.icons.Usergroup
import app.localization.Babel2
import app.localization.getEarnCreditTitle
import app.localization.getGiveDiscountTitle
import app.localization.getReferralHeaderTitle
import app.localization.getRewardHistoryTitle
import app.navigation.LocalAppNavigator
import referral2.ReferralState
import app.theme.colors.LocalAppColors
import theme.spacing.LocalSpacing
import theme.spacing.Spacing
import app.theme.radius.LocalRadius
import com.calralia.trek.type.AppTypography
import trek.components.TrekIcon
import trek.components.TrekText
import trek.components.BottomSheetScaffold
import com.calralia.trek.type.localTypography

/**
 * Draws one full-width rounded card in the card background color. Spacing and typography come in
 * as parameters rather than being read here, so the caller controls them for all cards at once.
 */
@Composable
private fun InfoItem(
    vector: ImageVector,
    color: Color,
    title: String,
    subtitle: String,
    spacing: Spacing,
    typography: AppTypography,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(LocalRadius.current.corner),
        color = LocalAppColors.current.cardBackground,
    ) {
        Row(
            modifier = Modifier.padding(spacing.componentM),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The background is applied before the padding, so the colored circle fills the whole
            // layoutXS square. The padding then leaves the icon only layoutXS minus twice
            // componentS, and layout constraints cap the componentXL icon size at that room.
            Box(
                contentAlignment = Alignment.Center,
                modifier =
                    Modifier
                        .size(spacing.layoutXS)
                        .background(color, CircleShape)
                        .padding(spacing.componentS),
            ) {
                TrekIcon(
                    icon = vector,
                    modifier = Modifier.size(spacing.componentXL),
                )
            }
            Spacer(Modifier.width(spacing.componentM))
            // The Row uses Alignment.Top, so when the subtitle wraps to several lines the title
            // stays level with the top of the icon circle.
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                TrekText(
                    text = title,
                    style = typography.titleStyle,
                )
                // A small vertical gap separating the title from the subtitle.
                Spacer(Modifier.height(spacing.componentXXS))
                TrekText(
                    text = subtitle,
                    style = typography.bodyStyle,
                )
            }
        }
    }
}

/**
 * Lays out the three info cards inside a bottom sheet scaffold. Cards are separated by componentM
 * gaps, and componentL space follows the last card.
 */
@Composable
fun ReferralInfoBottomSheetContent(modifier: Modifier = Modifier) {
    val spacing = LocalSpacing.current
    val typography = localTypography.current
    val surfaceColor = LocalAppColors.current.surface
    // The textPrimary color is used as the fill of each icon circle, not as a text color.
    val iconColor = LocalAppColors.current.textPrimary
    val navigator = LocalAppNavigator.current
    // The sheet header shows the string returned by getRewardHistoryTitle.
    val title = Babel2.INSTANCE.getRewardHistoryTitle()

    // In onDismiss, navigator is nullable, so when no navigator is provided, dismissing does
    // nothing. In the Column modifier, the surface color is applied before both paddings, so it
    // also fills the scaffold's paddingValues area behind the cards.
    BottomSheetScaffold(
        false,
        headerTitle = title,
        onDismiss = { navigator?.navigateUp() },
        modifier = modifier.wrapContentHeight(),
        maxHeightFraction = 0.8f,
    ) { paddingValues ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(surfaceColor)
                    .padding(paddingValues)
                    .padding(spacing.componentM),
        ) {
            // First Icon with text
            InfoItem(
                vector = IconGroup.Usergroup,
                color = iconColor,
                title = Babel2.INSTANCE.getReferralHeaderTitle(),
                subtitle = ReferralState.config?.moreInfoFirstSection.orEmpty(),
                spacing = spacing,
                typography = typography,
            )
            // Gap between the first and second cards.
            Spacer(Modifier.height(spacing.componentM))

            // Second Icon with text
            InfoItem(
                vector = IconGroup.Promotion,
                color = iconColor,
                title = Babel2.INSTANCE.getGiveDiscountTitle(),
                subtitle = ReferralState.config?.moreInfoSecondSection.orEmpty(),
                spacing = spacing,
                typography = typography,
            )
            // Gap between the second and third cards.
            Spacer(Modifier.height(spacing.componentM))

            // Third Icon with text
            InfoItem(
                vector = IconGroup.MoneyIcon,
                color = iconColor,
                title = Babel2.INSTANCE.getEarnCreditTitle(),
                subtitle = ReferralState.config?.moreInfoThirdSection.orEmpty(),
                spacing = spacing,
                typography = typography,
            )

            // Trailing space below the last card, sized componentL rather than the componentM used
            // between cards.
            Spacer(Modifier.height(spacing.componentL))
        }
    }
}

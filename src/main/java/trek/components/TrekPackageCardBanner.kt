/*
 * Renders a full-width status banner for a package card, with background and border colors chosen
 * from the theme according to the banner state. TrekPackageCardBanner builds the shape and the
 * colored, bordered container, then hands its content to the private BannerBody. BannerBody lays
 * out the icon beside a headline message and an optional caption subtitle. flatTop squares off the
 * upper corners while the lower corners stay rounded.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import app.theme.borders.LocalBorders
import androidx.compose.ui.platform.testTag

@Composable
fun TrekPackageCardBanner(
    state: TrekPackageCardBannerType,
    message: String,
    bannerIcon: ImageVector,
    modifier: Modifier = Modifier,
    flatTop: Boolean = true,
    subtitle: String? = null,
) {
    // The when is exhaustive over TrekPackageCardBannerType, so adding a state fails compilation until both
    // background and border colors are mapped.
    val background = when (state) {
        TrekPackageCardBannerType.Normal -> LocalAppColors.current.normalBackground
        TrekPackageCardBannerType.Positive -> LocalAppColors.current.positiveBackground
        TrekPackageCardBannerType.Negative -> LocalAppColors.current.negativeBackground
        TrekPackageCardBannerType.Warning -> LocalAppColors.current.warningBackground
    }
    val borderColor = when (state) {
        TrekPackageCardBannerType.Normal -> LocalAppColors.current.normalBorder
        TrekPackageCardBannerType.Positive -> LocalAppColors.current.positiveBorder
        TrekPackageCardBannerType.Negative -> LocalAppColors.current.negativeBorder
        TrekPackageCardBannerType.Warning -> LocalAppColors.current.warningBorder
    }
    // Example: with flatTop true (the default) the top corners are 0dp and only the bottom two use
    // the theme corner radius; with false all four corners share that radius.
    val topRadius = if (flatTop) 0.dp else LocalRadius.current.corner
    val bottomRadius = LocalRadius.current.corner
    val shape = RoundedCornerShape(
        topStart = topRadius,
        topEnd = topRadius,
        bottomEnd = bottomRadius,
        bottomStart = bottomRadius,
    )
    // The same shape is passed to clip, background and border so the fill, the stroke and any
    // overflowing content all follow the same squared or rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(background, shape)
            .border(LocalBorders.current.borderS, borderColor, shape),
        contentAlignment = Alignment.TopStart,
    ) {
        BannerBody(bannerIcon = bannerIcon, message = message, subtitle = subtitle)
    }
}

@Composable
private fun BannerBody(
    bannerIcon: ImageVector,
    message: String,
    subtitle: String?,
) {
    // Top alignment keeps the icon level with the first line of the message when the text wraps or
    // a subtitle is added below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalSpacing.current.componentM),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Passes Color.Unspecified instead of a theme color, and the end padding of componentXS
        // separates the icon from the text column.
        TrekIcon(
            icon = bannerIcon,
            modifier = Modifier
                .testTag("package-banner-icon")
                .padding(end = LocalSpacing.current.componentXS),
            color = Color.Unspecified,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TrekText(
                text = message,
                style = AppTypography.current.headline,
            )
            // When subtitle is null neither the spacer nor the caption is emitted, so the banner
            // shows only the headline with no extra gap beneath it.
            subtitle?.let {
                // Padding on an empty Spacer applies to all sides, so its height is twice
                // componentXXS; that doubled value is the vertical gap between the message and the
                // subtitle.
                Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXXS))
                TrekText(
                    text = it,
                    style = AppTypography.current.caption,
                )
            }
        }
    }
}

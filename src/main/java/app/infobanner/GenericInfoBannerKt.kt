/*
 * Draws a clickable card with rounded corners, a shadow and a gradient fill, holding a leading
 * icon, up to three lines of text and a tinted trailing arrow. GenericInfoBanner builds the card
 * surface and hands the row layout to BannerContent, passing the text color and padding through.
 * The corner radius, the icon's vertical padding and the default padding all read the
 * bannerSpacing dimension, so changing that resource changes all three together.
 */
package app.infobanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DimenIds
import app.resources.DrawableIds
import theme.FontFamilies

/**
 * Lays out icon, text and arrow in one vertically centered row; the text gets whatever width
 * remains after both images are measured.
 */
@Composable
private fun BannerContent(iconResId: Int, text: String, textColor: Color, endPadding: Dp, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Padding is applied after the fixed 74dp width, so it shrinks the drawing area. For
        // example, an endPadding of 16dp on both sides leaves 42dp for the icon.
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .width(74.dp)
                .padding(vertical = dimensionResource(DimenIds.bannerSpacing))
                .padding(horizontal = endPadding)
        )
        // Because of weight(1f), long text cannot push the arrow out of the row. Text past three
        // lines is cut with an ellipsis.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).weight(1.0f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily,
                lineHeight = 18.sp
            )
        )
        // Tinting with textColor keeps the arrow the same color as the text, whatever colors the
        // drawable holds.
        Image(
            painter = painterResource(DrawableIds.trailingIcon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    start = dimensionResource(DimenIds.arrowSpacing),
                    end = dimensionResource(DimenIds.arrowSpacing)
                ),
            colorFilter = ColorFilter.tint(textColor)
        )
    }
}

/**
 * The padding default is read from resources during composition, so it follows the current
 * configuration. Callers such as FreemiumBanner choose only the content, the colors and the click
 * action.
 */
@Composable
public fun GenericInfoBanner(
    iconResId: Int,
    text: String,
    onClick: () -> Unit,
    gradientStartColor: Color,
    gradientEndColor: Color,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    padding: Dp = dimensionResource(DimenIds.bannerSpacing),
    elevation: Dp = 8.dp
) {
    val cornerRadius = dimensionResource(DimenIds.bannerSpacing)
    // Shadow, background and clip share the same corner radius. Clickable comes after clip, so the
    // ripple stays inside the rounded corners. Every banner built here carries the same test tag.
    Box(
        modifier = modifier
            .testTag("referrer_banner")
            .shadow(elevation, RoundedCornerShape(cornerRadius, cornerRadius, cornerRadius, cornerRadius))
            .background(
                Brush.linearGradient(listOf(gradientStartColor, gradientEndColor)),
                RoundedCornerShape(dimensionResource(DimenIds.bannerSpacing))
            )
            .clip(RoundedCornerShape(dimensionResource(DimenIds.bannerSpacing)))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            )
    ) {
        BannerContent(
            iconResId = iconResId,
            text = text,
            textColor = textColor,
            endPadding = padding
        )
    }
}

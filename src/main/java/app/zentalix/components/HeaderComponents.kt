/*
 * Builds the header area of a card in Compose. CardHeader draws a full-width row with a shadow and
 * rounded top corners. HeaderCardTitle places a tinted icon and a title at the start of that row,
 * and a fixed trailing icon sits at the end. CardHeaderText stacks a main text and a subtitle,
 * each limited to half the width and colored for the given ThemeMode through
 * Footer.Empty.textColor. Sizes and colors come from resource ids, so the output follows whatever
 * the current resources define.
 */
package app.zentalix.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.links.ThemeMode
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import theme.FontFamilies
import theme.TextStyles
import com.calralia.composedesignsystem.theme.Gradient

/**
 * Only the first entry of colors is used, as the icon tint. An empty list makes colors.first()
 * throw NoSuchElementException during composition.
 */
@Composable
fun CardHeader(
    colors: List<Color>,
    onClick: (() -> Unit)?,
    title: String,
    iconRes: Int,
) {
    // Modifier order matters here. The shadow comes before the clip, so it is drawn outside the
    // clipped shape. The clip comes before the background, so only the top corners are rounded and
    // the bottom stays square, since its radii are 0.dp. Because the click comes before the
    // padding, the touch area includes the vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                dimensionResource(ViewIds.elevation),
                RoundedCornerShape(
                    dimensionResource(ViewIds.cornerRadius),
                    dimensionResource(ViewIds.cornerRadius),
                    0.dp,
                    0.dp,
                ),
                clip = false,
            )
            .clip(
                RoundedCornerShape(
                    topStart = dimensionResource(ViewIds.cornerRadius),
                    topEnd = dimensionResource(ViewIds.cornerRadius),
                ),
            )
            .background(colorResource(ColorIds.cardBackground))
            .then(
                // Only clickable when a handler is given
                if (onClick != null) {
                    // The interaction source is remembered so it is kept across recompositions.
                    // Since the clip comes earlier in the chain, the unbounded ripple is still cut
                    // to the rounded top.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onClick,
                    )
                } else {
                    Modifier
                },
            )
            .padding(
                top = dimensionResource(ViewIds.spacing),
                bottom = dimensionResource(ViewIds.spacing),
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // With SpaceBetween, the title block is pushed to the start of the row and the trailing
        // icon to the end.
        val icon = painterResource(iconRes)
        val endIcon = painterResource(DrawableIds.trailingIcon)
        HeaderCardTitle(
            icon = icon,
            colors = colors,
            title = title,
        )
        // This image is decorative, so its null contentDescription makes accessibility services
        // skip it.
        Image(
            painter = endIcon,
            contentDescription = null,
            modifier = Modifier.padding(dimensionResource(ViewIds.spacing)),
        )
    }
}

/**
 * The style value sets the color of both lines. The subtitle Text is always composed, even when
 * subtitle is the default empty string, so its bottom padding of 20dp still spaces the card. Each
 * line takes half of the column. For example, a 360dp column gives a 180dp box, which leaves 160dp
 * for glyphs after the 20dp start padding. The main text ellipsizes after 4 lines.
 */
@Composable
internal fun CardHeaderText(
    text: String,
    style: ThemeMode = ThemeMode.Light,
    subtitle: String = "",
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Display the main text
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth(0.5F)
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                ),
            style = headerTextStyle.copy(
                color = Footer.Empty.textColor(style),
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
        )
        // The subtitle uses TextStyles.h5 instead of headerTextStyle and ellipsizes after 3 lines.
        Text(
            modifier = Modifier
                .fillMaxWidth(0.5F)
                .padding(
                    start = 20.dp,
                    bottom = 20.dp,
                ),
            text = subtitle,
            style = TextStyles.h5.copy(
                color = Footer.Empty.textColor(style),
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

@Composable
private fun HeaderCardTitle(
    icon: Painter,
    colors: List<Color>,
    title: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The end padding reuses the corner-radius dimension as the gap between the icon and the
        // title.
        Image(
            painter = icon,
            modifier = Modifier
                .padding(
                    start = dimensionResource(ViewIds.spacing),
                    top = 0.dp,
                    end = dimensionResource(ViewIds.cornerRadius),
                    bottom = 0.dp,
                ),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colors.first()),
        )
        // No maxLines is set, so a long title wraps instead of being cut off.
        Text(
            text = title,
            style = TextStyle(
                color = colorResource(ColorIds.titleText),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily,
                lineHeight = 20.sp,
            ),
        )
    }
}

/**
 * A [TextStyle] with specific properties such as
 * color, font size, font weight, font family, letter spacing and line height.
 */
val headerTextStyle = TextStyle(
    color = Color(red = 0.29f, green = 0.29f, blue = 0.29f),
    fontSize = 19.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = FontFamilies.fontFamily,
    letterSpacing = (-0.2).sp,
    lineHeight = 22.sp,
)

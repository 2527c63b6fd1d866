/*
 * Draws a full-width card with rounded corners, a shadow and a border, and shows caller-supplied
 * content centered inside it. The size, corner radius, border width and colors come from theme
 * locals. A private helper picks the border color from the selected flag. A disabled card gets a
 * dimmed overlay and ignores clicks.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme.colors.AppColors
import app.theme.radius.LocalRadius
import app.theme.borders.LocalBorders
import app.ui.modifier.dimmedOverlay

/**
 * The card is at least 336dp wide and `height` tall. Taller content makes it grow.
 */
@Composable
fun TrekCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    selected: Boolean = false,
    disabled: Boolean = false,
    height: Dp = 64.dp,
    color: Color = AppColors.current.background,
    content: @Composable () -> Unit,
) {
    // The same card radius is used for the shadow, clip, background and border, so all their
    // corners match.
    val surface = LocalRadius.current

    // Shadow comes before clip so the clip does not cut it off. Clip comes before clickable so the
    // press ripple stays inside the rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minWidth = 336.dp, minHeight = height)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(surface.card))
            .clip(shape = RoundedCornerShape(surface.card))
            .background(color = color, shape = RoundedCornerShape(surface.card))
            .border(
                width = LocalBorders.current.borderS,
                color = borderColors(selected),
                shape = RoundedCornerShape(surface.card),
            )
            .then(
                other = if (disabled) {
                    // When the card is enabled, the empty Modifier is used and the chain stays as
                    // it is.
                    Modifier.dimmedOverlay(RoundedCornerShape(surface.card))
                } else Modifier
            )
            .clickable(enabled = !disabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

// Border is only highlighted while the card is selected.
@Composable
private fun borderColors(selected: Boolean): Color =
    if (selected) AppColors.current.primary else AppColors.current.border

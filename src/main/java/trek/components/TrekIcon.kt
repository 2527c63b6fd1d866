/*
 * Renders a fixed-size Material icon whose colour comes from the caller's Color when one is given,
 * and otherwise from a theme colour that getColor picks for the IconTint. It becomes clickable
 * only when an onClick callback is passed. The size and the click modifier are worked out first.
 * Both are then chained after the caller's modifier, so the fixed size applies after whatever the
 * caller set.
 */
package trek.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors
import androidx.compose.ui.draw.clip
import app.theme.radius.LocalRadius
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Draws a vector icon sized by size and tinted by tint, unless an explicit color overrides the
 * tint.
 */
@Composable
fun TrekIcon(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    tint: IconTint = IconTint.Normal,
    size: IconSize = IconSize.Normal,
    color: Color? = null,
    onClick: (() -> Unit)? = null
) {
    // Small gives 16 dp and Normal gives 24 dp; with no else branch, every IconSize must be listed
    // here.
    val iconSize = when (size) {
        IconSize.Small -> 16.dp
        IconSize.Normal -> 24.dp
    }
    // Clipping before clickable keeps the ripple inside the theme's button corner radius; with no
    // callback, the bare Modifier adds nothing to the chain.
    val clickableModifier = if (onClick != null) {
        Modifier
            .clip(RoundedCornerShape(LocalRadius.current.button))
            .clickable(
                onClick = { onClick() }
            )
    } else {
        Modifier
    }

    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = modifier
            .size(iconSize)
            .then(clickableModifier),
        tint = color ?: getColor(tint = tint)
    )
}

/**
 * Composable because it reads the current theme colours through AppColors.current.
 */
@Composable
private fun getColor(tint: IconTint): Color {
    // Exhaustive over IconTint, so a new type fails to compile until it is given a colour here.
    return when (tint) {
        IconTint.Normal -> AppColors.current.normal
        IconTint.Positive -> AppColors.current.positive
        IconTint.Negative -> AppColors.current.negative
        IconTint.Warning -> AppColors.current.warning
        IconTint.Highlight -> AppColors.current.highlight
        IconTint.Disabled -> AppColors.current.disabled
        IconTint.Inverted -> AppColors.current.inverted
    }
}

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
import draw.clip
import radius.LocalAppSurfaceColors
import shapes.ColorBrushes

/**
 * Draws a vector icon sized by mode and tinted by type, unless an explicit color overrides the
 * type.
 */
@Composable
fun TrekIcon(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    type: PaymentType = PaymentType.Normal,
    mode: PaymentMode = PaymentMode.Normal,
    color: Color? = null,
    onClick: (() -> Unit)? = null
) {
    val iconSize = when (mode) {
        PaymentMode.Small -> 16.dp
        PaymentMode.Normal -> 24.dp
    }
    // Only a non-null onClick adds clipping and a click target, so passive icons take no clicks
    // and show no ripple.
    val clickableModifier = if (onClick != null) {
        Modifier
            .clip(ColorBrushes.brush(LocalAppSurfaceColors.current.colorScheme))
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
        tint = color ?: getColor(type = type)
    )
}

@Composable
private fun getColor(type: PaymentType): Color {
    // Exhaustive over PaymentType, so a new type fails to compile until it is given a colour here.
    return when (type) {
        PaymentType.Normal -> AppColors.current.normal
        PaymentType.Positive -> AppColors.current.positive
        PaymentType.Negative -> AppColors.current.negative
        PaymentType.Warning -> AppColors.current.warning
        PaymentType.Highlight -> AppColors.current.highlight
        PaymentType.Disabled -> AppColors.current.disabled
        PaymentType.Inverted -> AppColors.current.inverted
    }
}

/*
 * Draws one labelled row on a rounded, surface-coloured background, with an icon, a title on the
 * left and a value pushed to the right edge. The row becomes clickable only when onClick is given,
 * and test tags mark the row, the title and the value.
 */
package app.plans.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import trek.components.IconSize
import trek.components.TrekIcon
import trek.components.TrekText
import theme.modifiers.trekTestTag
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing

@Composable
fun PlanRow(
    icon: ImageVector,
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // One shape is shared by background and clip, so the fill and the click ripple follow the same
    // rounded corners.
    val shape = RoundedCornerShape(LocalRadius.current.small)

    // Modifier order matters: clip comes before clickable so the ripple is cut to the shape, and
    // padding comes after clickable so the padded area also responds to taps. A null onClick adds
    // only the empty Modifier, leaving the row without click handling.
    Row(
        modifier = modifier
            .background(color = LocalAppColors.current.surface, shape = shape)
            .trekTestTag("plan-row-component")
            .clip(shape)
            .then(other = onClick?.let { Modifier.clickable { it() } } ?: Modifier)
            .padding(vertical = LocalSpacing.current.componentXS, horizontal = LocalSpacing.current.componentS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TrekIcon(
            icon = icon,
            size = IconSize.Small,
        )

        Spacer(modifier = Modifier.width(LocalSpacing.current.componentXXS))

        TrekText(
            text = title,
            modifier = Modifier.trekTestTag("plan-row-text"),
            style = localTypography.current.bodyStyle,
        )

        // The weighted spacer takes all leftover width, pushing the value to the end of the row
        // whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))

        TrekText(
            text = value,
            modifier = Modifier.trekTestTag("plan-row-value"),
            style = localTypography.current.bodyStyleStrong,
        )
    }
}

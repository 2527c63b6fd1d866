/*
 * Draws a loading placeholder for a plan-info section card: a header row of shimmering shapes
 * above a full-width shimmering button bar, both inside a TrekSectionCard. Sizes are fixed dp
 * values, while gaps and corner radii come from LocalSpacing and LocalRadius, so the placeholder
 * follows the theme in effect where it is composed.
 */
package app.brivedex.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import trek.components.TrekSectionCard
import theme.spacing.LocalSpacing
import theme.spacing.Spacing
import app.ui.modifier.shimmer
import app.theme.radius.LocalRadius

@Composable
fun SectionPlanInfoShimmer(modifier: Modifier = Modifier) {
    TrekSectionCard(modifier = modifier) {
        HeaderShimmer()
        ButtonShimmer()
    }
}

// The header row's gaps, written nowhere in the scale: the plan-details header shimmer spaces the
// same row by componentXS and componentL.
private val Spacing.titleTopSpacing get() = componentXS
private val Spacing.titleStartSpacing get() = componentL
/**
 * Gap between the weighted title group and the trailing action box.
 */
private val Spacing.actionStartSpacing get() = componentM

// Placeholder row: leading icon, title line and a trailing action.
@Composable
internal fun HeaderShimmer() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The weight makes this group take all width left after the 40dp action box, which pushes
        // the action to the row's end.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.weight(1f)
        ) {
            // The shimmer comes after the rounded clip, so it is drawn only inside the 38dp
            // rounded square.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clipToBounds()
                    .clip(RoundedCornerShape(LocalRadius.current.element))
                    .shimmer()
            )
            // The paddings come before the size, so the shimmer covers just the 120x15dp bar.
            // Centering the padded box lowers the bar by half of titleTopSpacing relative to the
            // icon.
            Box(
                modifier = Modifier
                    .padding(top = LocalSpacing.current.titleTopSpacing)
                    .padding(start = LocalSpacing.current.titleStartSpacing)
                    .height(15.dp)
                    .width(120.dp)
                    .shimmer()
            )
        }
        // The padding sits outside the 40dp clipped square, so the gap is not shimmered.
        Box(
            modifier = Modifier
                .padding(start = LocalSpacing.current.actionStartSpacing)
                .size(40.dp)
                .clip(RoundedCornerShape(LocalRadius.current.button))
                .shimmer()
        )
    }
}

@Composable
fun ButtonShimmer(height: Dp = 36.dp) {
    // The Box has no content, so it normally renders exactly `height` tall, unless the parent's
    // constraints force it taller.
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = height)
            .clip(RoundedCornerShape(LocalRadius.current.button))
            .fillMaxWidth()
            .shimmer(RoundedCornerShape(LocalRadius.current.button))
    )
}

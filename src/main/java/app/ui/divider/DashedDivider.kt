// A horizontal dashed line the width of its parent; called by the installation shimmer (app.components.shimmers.GardaTixShimmer).
package app.ui.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a light grey band 1 dp tall across the full width, split into dashes and gaps of equal
 * length.
 */
@Composable
fun DashedDivider(modifier: Modifier = Modifier, dashLength: Dp) {
    Canvas(modifier = modifier.fillMaxWidth().height(1.dp)) {
        // The dash length in pixels at the current density; at density 2, 4.dp gives 8 px dashes
        // with 8 px gaps.
        val dash = dashLength.toPx()
        // Runs through the vertical middle with a stroke as thick as the canvas, so it fills the 1
        // dp band.
        drawLine(
            color = Color.LightGray,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash)),
        )
    }
}

/*
 * TrekProgressBar draws a horizontal rounded bar: a full-width track, then an indicator whose
 * width is the animated progress fraction. Each new progress value is animated from the current
 * value over durationMillis, not applied at once.
 */
package trek.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors

@Composable
fun TrekProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    trackColor: Color = AppColors.current.progressTrack,
    indicatorColor: Color = AppColors.current.progressFill,
    strokeWidth: Dp = 8.dp,
    durationMillis: Int = 800
) {
    // The Animatable is created once with the first progress value, so later values animate toward
    // their target instead of snapping.
    val animatedProgress = remember { Animatable(progress) }

    // Keyed only on progress. A new value cancels the running animation and starts from wherever
    // it stopped. A change to durationMillis alone does not restart it.
    LaunchedEffect(progress) {
        animatedProgress.animateTo(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = durationMillis
            )
        )
    }

    val density = LocalDensity.current

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(strokeWidth)
    ) {
        // The canvas is exactly strokeWidth tall, so half of it makes fully rounded ends. For
        // example, 8 dp at density 2 gives 16 px height and an 8 px radius.
        val trackRadius = CornerRadius(
            with(density) { strokeWidth.toPx() } / 2
        )
        // Full-width bar first, then the animated fraction on top of it.
        drawRoundRect(
            color = trackColor,
            topLeft = Offset(0f, 0f),
            size = Size(
                width = size.width,
                height = size.height
            ),
            cornerRadius = trackRadius,
        )

        // Progress is a fraction of the width. For example, 0.25 on a 300 px canvas fills 75 px
        // from the left edge.
        val animatedWidth = size.width * animatedProgress.value
        drawRoundRect(
            color = indicatorColor,
            topLeft = Offset(0f, 0f),
            size = Size(
                width = animatedWidth,
                height = size.height
            ),
            cornerRadius = trackRadius,
        )
    }
}

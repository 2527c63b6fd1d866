/*
 * Builds horizontal gradient brushes. One overload parses two color strings and swaps them in
 * right-to-left layouts, which mirrors the gradient. The other takes a color list and, while
 * shimmer is on, slides the gradient sideways by an infinitely reversing animation scaled to the
 * given width. Otherwise the offset stays zero.
 */
package app.designsystem

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.toColorInt

@Composable
fun getGradientBrush(startColor: String, endColor: String?): Brush {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // In right-to-left layouts the end color takes the first stop, so "#FF0000" to "#0000FF" draws
    // blue on the left and red on the right.
    val reversedColors = if (isRtl) {
        // A null endColor means no second color, so the start color fills both stops.
        if (endColor == null) listOf(
            Color(startColor.toColorInt()), Color(startColor.toColorInt())
        ) else listOf(
            Color(
                endColor.toColorInt()
            ), Color(startColor.toColorInt())
        )
    } else {
        if (endColor == null) listOf(
            Color(startColor.toColorInt()), Color(startColor.toColorInt())
        ) else listOf(
            Color(
                startColor.toColorInt()
            ),
            Color(endColor.toColorInt())
        )
    }


    return Brush.horizontalGradient(reversedColors)
}

@Composable
fun getGradientBrush(
    shimmer: Boolean,
    size: Size,
    gradient: List<Color>,
    shimmerRange: Float = 0.3f,
    durationMillis: Int = 1700
): Brush {
    // Fraction of the width by which the gradient is shifted; animated back and forth while shimmering
    val translate by if (shimmer) {
        // Sweeps from -shimmerRange to shimmerRange and back again, each leg taking durationMillis
        // with linear easing.
        rememberInfiniteTransition(label = "shimmer").animateFloat(
            -shimmerRange,
            shimmerRange,
            infiniteRepeatable(tween(durationMillis, easing = LinearEasing), RepeatMode.Reverse),
            "shimmer"
        )
    } else {
        remember { mutableFloatStateOf(0f) }
    }
    // Shift in pixels: a width of 1000 and a translate of 0.3 give 300, so the gradient runs from
    // x=300 to x=1300.
    val alpha = translate * size.width
    return Brush.horizontalGradient(gradient, alpha, alpha + size.width)
}

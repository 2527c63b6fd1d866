package app.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.toSize
import app.designsystem.getGradientBrush
import app.theme.colors.LocalAppColors

/**
 * A loading placeholder: fills the shape with the theme's shimmer colour, a lighter band sweeping
 * back and forth across it.
 */
fun Modifier.shimmer(shape: Shape = RectangleShape): Modifier = composed {
    var size by remember { mutableStateOf(Size.Zero) }
    val base = LocalAppColors.current.shimmerBase
    val brush = getGradientBrush(true, size, listOf(base, base.copy(alpha = base.alpha * 0.4f), base))
    onSizeChanged { size = it.toSize() }.background(brush, shape)
}

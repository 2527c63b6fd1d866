package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/**
 * Draws a half-transparent white veil of the given shape over the content, so a disabled element
 * reads as dimmed.
 */
fun Modifier.dimmedOverlay(shape: Shape): Modifier = drawWithContent {
    drawContent()
    drawOutline(shape.createOutline(size, layoutDirection, this), Color.White.copy(alpha = 0.5f))
}

/*
 * Measures the child up to twice horizontalPadding wider than the parent's maximum width, so it
 * can reach into the padding on both sides.
 */
package app.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp

fun Modifier.ignoreHorizontalParentPadding(
    horizontalPadding: Dp
) = layout { measurable, constraints ->
    val ignoreWidth = constraints.maxWidth + 2 * horizontalPadding.roundToPx()
    val placeable = measurable.measure(
        constraints.copy(maxWidth = ignoreWidth)
    )
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}

// Stand-in for the Compose blur library dev.chrisbanes.haze: Maven Central serves haze-android only as
// 1.7.2/1.7.3/2.0.0, built with Kotlin 2.3 and Compose Multiplatform 1.12, which this build (Kotlin
// 2.1.20, Compose 1.7.7) cannot read. Only what the app's screens call, written from those callers: a
// source records where it lies in its state; an effect draws the style's background colour and tint
// behind its own content (no live blur of the source behind it).
package dev.chrisbanes.haze

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp

/** Links a source (the content that scrolls beneath) to the effects drawn over it. */
class HazeState {
    var sourceBounds by mutableStateOf<Rect?>(null)
    var sourceZIndex by mutableStateOf(0f)
}

data class HazeTint(val color: Color)

data class HazeStyle(
    val backgroundColor: Color = Color.Unspecified,
    val tint: HazeTint? = null,
    val blurRadius: Dp = Dp.Unspecified,
)

fun Modifier.hazeSource(state: HazeState, zIndex: Float = 0f): Modifier =
    onGloballyPositioned {
        state.sourceBounds = it.boundsInRoot()
        state.sourceZIndex = zIndex
    }

fun Modifier.hazeEffect(state: HazeState, style: HazeStyle = HazeStyle()): Modifier =
    drawBehind {
        if (style.backgroundColor.isSpecified) drawRect(style.backgroundColor)
        style.tint?.color?.let { if (it.isSpecified) drawRect(it) }
    }

/** The library's former name for [hazeEffect]. */
fun Modifier.hazeChild(state: HazeState, style: HazeStyle = HazeStyle()): Modifier = hazeEffect(state, style)

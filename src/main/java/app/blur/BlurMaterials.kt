// Written from its callers: a screen passes the colour behind its bar and gets the bar's haze style.
package app.blur

import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeStyle

object BlurMaterials {
    fun regular(containerColor: Color): HazeStyle = HazeStyle(backgroundColor = containerColor)
}

// Written from its callers: a screen passes the colour behind its bar and gets the bar's haze style.
package blur

import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeStyle

object BlurStyles {
    fun hazeStyle(backgroundColor: Color): HazeStyle = HazeStyle(backgroundColor = backgroundColor)

    fun containerStyle(backgroundColor: Color): HazeStyle = hazeStyle(backgroundColor)
}

object AppHazeMaterials {
    fun blurredSurface(backgroundColor: Color): HazeStyle = BlurStyles.hazeStyle(backgroundColor)
}

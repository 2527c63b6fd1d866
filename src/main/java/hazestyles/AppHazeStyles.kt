// Written from its callers: a screen passes the colour behind its bar and gets the bar's haze style.
package hazestyles

import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeStyle

object AppHazeStyles {
    fun style(backgroundColor: Color): HazeStyle = HazeStyle(backgroundColor = backgroundColor)
}

// Written from its callers: a screen passes the colour behind its bar and gets the bar's haze style.
package app.theme.haze

import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeStyle

object HazeStyles {
    fun style(backgroundColor: Color): HazeStyle = HazeStyle(backgroundColor = backgroundColor)

    fun fromColor(backgroundColor: Color): HazeStyle = style(backgroundColor)
}

object AppHazeStyles {
    fun style(backgroundColor: Color): HazeStyle = HazeStyles.style(backgroundColor)
}

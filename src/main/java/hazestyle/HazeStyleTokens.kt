// Written from its callers: a screen passes the colour behind its bar and gets the bar's haze style.
package hazestyle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint

object ThemeTokens {
    fun hazeStyle(backgroundColor: Color): HazeStyle = HazeStyle(backgroundColor = backgroundColor)
}

object BlurMaterials {
    // As app.haze.HazeMaterials.thin: the tint alpha is 0.6 on light colours, 0.65 on dark ones, blur 24 dp.
    fun thin(containerColor: Color): HazeStyle = HazeStyle(
        backgroundColor = containerColor,
        tint = HazeTint(containerColor.copy(alpha = if (containerColor.luminance() >= 0.5f) 0.6f else 0.65f)),
        blurRadius = 24.dp,
    )
}

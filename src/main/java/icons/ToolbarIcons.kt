// The toolbar's icons drawn by the screens' top bars; written from its caller, PDFReaderActivity (the save action's PDF icon).
package icons

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources.ColorIds
import app.resources.DrawableIds

object ToolbarIcons {
    /** The PDF icon, white in dark mode and the theme's colorExtra14 otherwise. */
    val save: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.pdfReaderIcon),
            contentDescription = null,
            tint = if (isSystemInDarkTheme()) Color.White else colorResource(ColorIds.colorExtra14),
        )
    }
}

package packagedetail2

import app.links.ThemeMode

/**
 * The gradient colors feed a Gradient built from start to end.
 */
data class UIPackageStyle(
    val style: ThemeMode,
    val gradientStart: androidx.compose.ui.graphics.Color,
    val gradientEnd: androidx.compose.ui.graphics.Color,
)

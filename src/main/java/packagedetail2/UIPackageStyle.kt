package packagedetail2

import app.links.ThemeMode

/**
 * The gradient colors feed a Gradient built from start to end.
 */
data class UIPackageStyle(
    val style: ThemeMode,
    val gradientStart: androidx.compose.ui.graphics.Color,
    val gradientEnd: androidx.compose.ui.graphics.Color,
) {
    /** For Java callers, which cannot pass a Color: the packed ARGB ints `GradientUtils.parseColor` gives. */
    constructor(style: ThemeMode, gradientStart: Int, gradientEnd: Int) :
        this(style, androidx.compose.ui.graphics.Color(gradientStart), androidx.compose.ui.graphics.Color(gradientEnd))
}

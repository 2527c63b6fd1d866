package theme.spacing

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.spacing.spacing

/**
 * TrekTheme provides the spacing scale; without a provider, readers get the same default scale.
 */
val LocalSpacing = staticCompositionLocalOf { spacing() }

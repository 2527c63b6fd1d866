/*
 * Themes a Compose subtree by choosing light or dark app colors, locale-dependent typography and
 * layout direction, and spacing, radius, border and size tokens. It then wraps Material 3 so that
 * Material components pick up the app palette.
 */
package app.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.intl.Locale
import app.layoutdirection.getLayoutDirection
import app.theme.borders.LocalBorders
import app.theme.borders.borders
import app.theme.colors.AppColors
import app.theme.colors.PaletteColor
import app.theme.radius.LocalRadius
import app.theme.radius.radius
import app.theme.sizes.LocalSizes
import app.theme.sizes.sizes
import theme.spacing.LocalSpacing
import app.theme.spacing.spacing
import com.calralia.trek.type.AppTypography

/**
 * By default, dark mode follows the system setting and the locale is the current locale's language
 * tag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrekTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    locale: String = Locale.current.toLanguageTag(),
    content: @Composable () -> Unit
) {
    // The scheme is built once so that the ripple indication and the Material color scheme read
    // the same colors.
    val colors = AppColors.scheme(isDark)
    // The ripple configuration uses a fixed palette color with all four alphas at 0.48 in both
    // light and dark mode, while the default indication takes the scheme's rippleColor.
    CompositionLocalProvider(
        AppColors.local provides colors,
        AppTypography.localTypography provides AppTypography.typographyFor(locale),
        LocalSpacing provides spacing(),
        LocalRadius provides radius(),
        LocalBorders provides borders(),
        LocalSizes provides sizes(),
        LocalLayoutDirection provides getLayoutDirection(locale),
        LocalRippleConfiguration provides RippleConfiguration(
            PaletteColor.V300.value,
            RippleAlpha(0.48f, 0.48f, 0.48f, 0.48f)
        ),
        LocalIndication provides ripple(color = colors.rippleColor)
    ) {
        // This copies the enclosing Material scheme and overrides only five roles, with onPrimary
        // and onBackground both set to textPrimary; every other role keeps its inherited value.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                primary = colors.primary,
                onPrimary = colors.textPrimary,
                secondary = colors.secondary,
                background = colors.background,
                onBackground = colors.textPrimary
            ),
            content = content
        )
    }
}

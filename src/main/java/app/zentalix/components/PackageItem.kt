/*
 * Gives items color helpers that depend on the theme, along with a composable invoke that renders
 * nothing unless an implementer overrides it. Dark and Light swap semanticColor1 and
 * semanticColor3 between the primary and secondary roles.
 */
package app.zentalix.components

import androidx.compose.runtime.Composable
import app.links.ThemeMode
import theme.SemanticColors

interface PackageItem {
    fun ThemeMode.primaryColor(): Long =
        when (this) {
            ThemeMode.Dark -> SemanticColors.INSTANCE.semanticColor3
            ThemeMode.Light -> SemanticColors.INSTANCE.semanticColor1
        }

    fun ThemeMode.secondaryColor(): Long =
        when (this) {
            ThemeMode.Dark -> SemanticColors.INSTANCE.semanticColor1
            ThemeMode.Light -> SemanticColors.INSTANCE.semanticColor3
        }

    /**
     * Calling an instance as a function, as in item(style), draws nothing by default.
     */
    @Composable
    operator fun invoke(style: ThemeMode) {
        // No content by default
    }
}

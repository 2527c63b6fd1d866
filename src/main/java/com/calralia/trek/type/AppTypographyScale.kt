package com.calralia.trek.type

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * The Trek type scale: three display, five title and four body styles. typographyFor builds it
 * for a language; TrekTheme provides it through localTypography.
 */
@Immutable
data class AppTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val display3: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val title4: TextStyle,
    val title5: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val body4: TextStyle,
) {
    companion object {
        val localTypography: ProvidableCompositionLocal<AppTypography>
            get() = com.calralia.trek.type.localTypography

        val current: AppTypography
            @Composable
            @ReadOnlyComposable
            get() = localTypography.current

        fun typographyFor(languageCode: String): AppTypography =
            com.calralia.trek.type.typographyFor(languageCode)
    }
}

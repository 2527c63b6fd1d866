/*
 * Holds the Trek type scale as twelve text styles and maps the many names screens read onto them:
 * most are getters that return one step, and a few copy a step with a heavier weight. The
 * companion and the top-level LocalTrekTypography only forward to the file-level localTypography
 * and typographyFor, so the old and new names always give the same local and the same result.
 */
package com.calralia.trek.type

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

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
    // The names the screens read, each one of the twelve steps above (weight-only variants copy it).
    val body: TextStyle get() = body2
    /**
     * Each alias is a getter, so it reads this instance's step on every call and follows any
     * copy() of the scale; the whole body group lands on body2.
     */
    val bodyText: TextStyle get() = body2
    val bodyStyle: TextStyle get() = body2
    val bodyTextStyle: TextStyle get() = body2
    val bodyRegular: TextStyle get() = body2
    val textStyle: TextStyle get() = body2
    val defaultTypography: TextStyle get() = body2
    /**
     * Function form of the defaultTypography property, returning the same body2 for callers that
     * use call syntax.
     */
    fun defaultTypography(): TextStyle = body2
    /**
     * Builds a new TextStyle on each read: body2 with FontWeight.Bold, everything else kept from
     * body2.
     */
    val bodyBold: TextStyle get() = body2.copy(fontWeight = FontWeight.Bold)
    val bodyStyleStrong: TextStyle get() = body2.copy(fontWeight = FontWeight.Bold)
    val bodyLarge: TextStyle get() = body1
    val bodyMedium: TextStyle get() = body3
    val bodyM: TextStyle get() = body3
    val description: TextStyle get() = body3
    val subtitleStyle: TextStyle get() = body3
    /**
     * link maps to body3, while linkBodyRegular below maps to body2.
     */
    val link: TextStyle get() = body3
    val cardMediumRegular: TextStyle get() = body3
    val linkBodyRegular: TextStyle get() = body2
    val bodySmall: TextStyle get() = body4
    val bodyS: TextStyle get() = body4
    val caption: TextStyle get() = body4
    val captionStyle: TextStyle get() = body4
    val footnote: TextStyle get() = body4
    /**
     * body4 at FontWeight.Medium, built anew on each read.
     */
    val captionMedium: TextStyle get() = body4.copy(fontWeight = FontWeight.Medium)
    val title: TextStyle get() = title3
    val titleStyle: TextStyle get() = title3
    val titleText: TextStyle get() = title3
    val titleLarge: TextStyle get() = title1
    val headline: TextStyle get() = title1
    val headlineSmall: TextStyle get() = title2
    val dialogTitleBold: TextStyle get() = title2
    val heading: TextStyle get() = title2
    val headingStyle: TextStyle get() = title2
    val header: TextStyle get() = title2
    val h2: TextStyle get() = title2
    val planAmount: TextStyle get() = title2
    val titleMedium: TextStyle get() = title4
    val titleM: TextStyle get() = title4
    val sectionTitle: TextStyle get() = title4
    val labelLarge: TextStyle get() = title4
    val buttonLabel: TextStyle get() = title4
    val titleSmall: TextStyle get() = title5
    val titleS: TextStyle get() = title5
    val h6: TextStyle get() = title5
    val label: TextStyle get() = title5
    val labelStyle: TextStyle get() = title5
    val tabLabel: TextStyle get() = title5
    val segmentLabel: TextStyle get() = title5
    val planLabel: TextStyle get() = title5

    /**
     * Lets callers write AppTypography.current or AppTypography.typographyFor(code) instead of the
     * top-level names.
     */
    companion object {
        val localTypography: ProvidableCompositionLocal<AppTypography>
            get() = com.calralia.trek.type.localTypography

        val current: AppTypography
            /**
             * Only reads the composition local, so it is allowed in read-only composable code; it
             * gives the value of the nearest provider of localTypography.
             */
            @Composable
            @ReadOnlyComposable
            get() = localTypography.current

        fun typographyFor(languageCode: String): AppTypography =
            com.calralia.trek.type.typographyFor(languageCode)
    }
}

/** The older names of the scale and its local. */
typealias Typography = AppTypography

/**
 * Getter forwarding to localTypography, so providing either name provides both.
 */
val LocalTrekTypography: ProvidableCompositionLocal<AppTypography>
    get() = localTypography

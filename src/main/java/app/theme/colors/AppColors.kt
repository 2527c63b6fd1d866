/*
 * Builds the app's light and dark colour schemes from palette values and shares the active one
 * with composables through a static composition local. Each theme names seven base colours taken
 * from its palette object. The private scheme builder turns those seven into every colour role,
 * adding fixed status colours and alpha variants of the bases. Composables read the active scheme
 * through current, and scheme(isDark) returns one of the two instances built in the companion.
 */
package app.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colour scheme that TrekTheme provides. Each theme holds seven base colours
 * (LightThemeColors, DarkThemeColors); every named colour below is one of them, one of them at a
 * lower alpha, or a status colour.
 */
@Immutable
data class AppColors(
    // Brand and actions
    val primary: Color,
    val onPrimary: Color,
    val primaryHover: Color,
    val secondary: Color,
    val secondaryBorder: Color,
    val tertiaryHover: Color,
    val destructive: Color,
    val onDestructive: Color,
    val destructiveHover: Color,
    val disabled: Color,
    val disabledBorder: Color,
    val disabledText: Color,
    val actionPrimary: Color,
    val accent: Color,
    val accentText: Color,
    val textAccent: Color,
    val highlight: Color,
    val rippleColor: Color,
    val basePrimaryContainerOpaque: Color,
    val heroBackground: Color,
    // Text
    val textPrimary: Color,
    val textSecondary: Color,
    val textMuted: Color,
    val textInverted: Color,
    val contentSecondary: Color,
    val headerText: Color,
    val title: Color,
    val subtitle: Color,
    val bodyText: Color,
    val placeholder: Color,
    val iconTint: Color,
    // Backgrounds and surfaces
    val background: Color,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val backgroundTertiary: Color,
    val backgroundHairline: Color,
    val screenBackground: Color,
    val bodyBackground: Color,
    val sectionBackground: Color,
    val containerBackground: Color,
    val cardBackground: Color,
    val totalCardBackground: Color,
    val remainingCardBackground: Color,
    val iconBackground: Color,
    val sheetBackground: Color,
    val topBarBackground: Color,
    val closeButtonBackground: Color,
    val surface: Color,
    val surfacePrimary: Color,
    val surfaceSecondary: Color,
    val surfaceTertiary: Color,
    val onSurface: Color,
    val overlay: Color,
    val blurBackground: Color,
    val hazeBackground: Color,
    val shimmerBase: Color,
    val transparent: Color,
    // Lines
    val border: Color,
    val divider: Color,
    val handleColor: Color,
    val closeIconColor: Color,
    // Controls
    val indicatorColor: Color,
    val indicatorActive: Color,
    val indicatorInactive: Color,
    val progressTrack: Color,
    val progressFill: Color,
    val progressNormal: Color,
    val progressWarning: Color,
    val tabBackground: Color,
    val tabText: Color,
    val tabSelectedBackground: Color,
    val tabSelectedText: Color,
    val selectedColor: Color,
    val unselectedColor: Color,
    val switchThumb: Color,
    // Status
    val normal: Color,
    val positive: Color,
    val negative: Color,
    val warning: Color,
    val inverted: Color,
    val error: Color,
    val errorBackground: Color,
    val statusFailureContainer: Color,
    val positiveText: Color,
    val negativeText: Color,
    val normalText: Color,
    val normalBackground: Color,
    val positiveBackground: Color,
    val negativeBackground: Color,
    val warningBackground: Color,
    val normalBorder: Color,
    val positiveBorder: Color,
    val negativeBorder: Color,
    val warningBorder: Color,
    val highlightBorder: Color,
    val normalBadge: Color,
    val positiveBadge: Color,
    val negativeBadge: Color,
    val warningBadge: Color,
    val highlightBadge: Color,
    val successSurface: Color,
    val warningSurface: Color,
    val negativeSurface: Color,
) {
    // Both schemes are eager vals, so the first access to the companion builds light and dark
    // together and reads both palette objects.
    companion object {
        /**
         * The light scheme has a white background and black text. With grey600 as the secondary
         * text colour, every line role is grey600 at alpha 0.24 and every tint role is grey600 at
         * alpha 0.08.
         */
        val light: AppColors = LightThemeColors.INSTANCE.let {
            // Named arguments select the private seven-colour builder rather than the public
            // scheme(isDark) overload.
            scheme(
                background = color(it.white),
                primary = color(it.cyan900),
                secondary = color(it.green900),
                accent = color(it.green500),
                highlight = color(it.blue900),
                text = color(it.black),
                textSecondary = color(it.grey600),
            )
        }

        /**
         * Mirrors the light scheme with a black background and white text. Lines and tints derive
         * from reversedGrey600, so in dark mode borders, dividers and muted surfaces follow that
         * colour.
         */
        val dark: AppColors = DarkThemeColors.INSTANCE.let {
            scheme(
                background = color(it.black),
                primary = color(it.indigo900),
                secondary = color(it.orange900),
                accent = color(it.deepOrange500),
                highlight = color(it.purple900),
                text = color(it.white),
                textSecondary = color(it.reversedGrey600),
            )
        }

        /** The scheme TrekTheme provides; nothing above a TrekTheme reads the light one. */
        val local = staticCompositionLocalOf { light }

        /**
         * Because local comes from staticCompositionLocalOf, providing a different scheme
         * recomposes the whole subtree under the provider, not only the composables that read this
         * getter.
         */
        val current: AppColors
            @Composable
            @ReadOnlyComposable
            get() = local.current

        /**
         * Returns one of the two prebuilt instances and allocates nothing. Two calls with the same
         * flag give the same object, so a stable value reaches recomposition.
         */
        fun scheme(isDark: Boolean): AppColors = if (isDark) dark else light

        /**
         * toULong keeps the bits unchanged, and Color's ULong constructor reads them as Compose's
         * packed colour value. The palette Longs must therefore already be in that packed form,
         * with an sRGB colour's ARGB in the upper 32 bits.
         */
        private fun color(argb: Long) = Color(argb.toULong())

        /**
         * Only these seven inputs differ between the themes; the status colours and transparent
         * inside are identical in both schemes.
         */
        private fun scheme(
            background: Color,
            primary: Color,
            secondary: Color,
            accent: Color,
            highlight: Color,
            text: Color,
            textSecondary: Color,
        ): AppColors {
            // Converted the same way as color(), so the palette constant must also be a packed
            // Compose value.
            val transparent = Color(ColorConstants.getTransparent().toULong())
            // The positive, negative and warning colours come from fixed palette entries rather
            // than the theme arguments. Status roles, error backgrounds and badges therefore look
            // the same in light and dark.
            val positive = Color(CyanPalette.V500.`value_0d7_KjU`.toULong())
            val negative = Color(OrangePalette.V700.`value_0d7_KjU`.toULong())
            val warning = Color(DeepOrangePalette.V500.`value_0d7_KjU`.toULong())
            // copy replaces the alpha instead of multiplying it: an opaque textSecondary becomes
            // alpha 0.24. This value backs every border, divider, handle, indicator and shimmer
            // role below.
            val line = textSecondary.copy(alpha = 0.24f)
            // Tint is the faint fill, textSecondary at alpha 0.08. Because copy sets alpha
            // absolutely, backgroundTertiary and surfaceTertiary (tint.copy(alpha = 0.16f)) end up
            // at 0.16, which is stronger than tint itself rather than 0.08 × 0.16.
            val tint = textSecondary.copy(alpha = 0.08f)
            // Foreground and background pairs stay readable by swapping text and background.
            // onPrimary and normal use text, while onDestructive, textInverted, inverted and
            // tabSelectedText use background. A selected tab therefore draws background-coloured
            // text on a text-coloured fill. Hover and overlay roles are alpha variants:
            // primaryHover is primary at 0.88, overlay is text at 0.48, and blurBackground and
            // hazeBackground are background at 0.8.
            return AppColors(
                primary = primary,
                onPrimary = text,
                primaryHover = primary.copy(alpha = 0.88f),
                secondary = secondary,
                secondaryBorder = line,
                tertiaryHover = tint,
                destructive = negative,
                onDestructive = background,
                destructiveHover = negative.copy(alpha = 0.88f),
                disabled = tint,
                disabledBorder = line,
                disabledText = textSecondary,
                actionPrimary = primary,
                accent = accent,
                accentText = accent,
                textAccent = accent,
                highlight = highlight,
                rippleColor = textSecondary,
                basePrimaryContainerOpaque = primary,
                heroBackground = tint,
                textPrimary = text,
                textSecondary = textSecondary,
                textMuted = textSecondary.copy(alpha = 0.64f),
                textInverted = background,
                contentSecondary = textSecondary,
                headerText = text,
                title = text,
                subtitle = textSecondary,
                bodyText = text,
                placeholder = textSecondary,
                iconTint = text,
                background = background,
                backgroundPrimary = background,
                backgroundSecondary = tint,
                backgroundTertiary = tint.copy(alpha = 0.16f),
                backgroundHairline = line,
                screenBackground = background,
                bodyBackground = background,
                sectionBackground = tint,
                containerBackground = tint,
                cardBackground = background,
                totalCardBackground = tint,
                remainingCardBackground = background,
                iconBackground = tint,
                sheetBackground = background,
                topBarBackground = background,
                closeButtonBackground = tint,
                surface = background,
                surfacePrimary = background,
                surfaceSecondary = tint,
                surfaceTertiary = tint.copy(alpha = 0.16f),
                onSurface = text,
                overlay = text.copy(alpha = 0.48f),
                blurBackground = background.copy(alpha = 0.8f),
                hazeBackground = background.copy(alpha = 0.8f),
                shimmerBase = line,
                transparent = transparent,
                border = line,
                divider = line,
                handleColor = line,
                closeIconColor = text,
                indicatorColor = line,
                indicatorActive = text,
                indicatorInactive = line,
                progressTrack = tint,
                progressFill = primary,
                progressNormal = positive,
                progressWarning = warning,
                tabBackground = background,
                tabText = textSecondary,
                tabSelectedBackground = text,
                tabSelectedText = background,
                selectedColor = text,
                unselectedColor = textSecondary,
                switchThumb = background,
                normal = text,
                positive = positive,
                negative = negative,
                warning = warning,
                inverted = background,
                error = negative,
                errorBackground = negative.copy(alpha = 0.12f),
                statusFailureContainer = negative.copy(alpha = 0.12f),
                positiveText = positive,
                negativeText = negative,
                normalText = text,
                normalBackground = tint,
                positiveBackground = positive.copy(alpha = 0.12f),
                negativeBackground = negative.copy(alpha = 0.12f),
                warningBackground = warning.copy(alpha = 0.12f),
                normalBorder = line,
                positiveBorder = positive,
                negativeBorder = negative,
                warningBorder = warning,
                highlightBorder = highlight,
                normalBadge = tint,
                positiveBadge = positive.copy(alpha = 0.12f),
                negativeBadge = negative.copy(alpha = 0.12f),
                warningBadge = warning.copy(alpha = 0.12f),
                highlightBadge = highlight.copy(alpha = 0.12f),
                successSurface = positive,
                warningSurface = warning,
                negativeSurface = negative,
            )
        }
    }
}

/** The same composition local as AppColors.local, for the callers that read it by this name. */
val LocalAppColors = AppColors.local

/** Fully transparent, from the palette's constant. */
val TransparentColor = Color(ColorConstants.getTransparent().toULong())

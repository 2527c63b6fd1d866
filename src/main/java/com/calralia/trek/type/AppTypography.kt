/*
 * Builds the app's Compose text styles and picks each style's font family by the script of a
 * language code. typographyFor builds twelve styles: three display, five title and four body. Each
 * one goes through createTextStyle, which gets a FontFamily from fontFamilyFor and layers size,
 * weight, line height and spacing onto TextStyle.Default. localTypography supplies an
 * English-based set to composables that read it when no provider above them passes a set built for
 * another code.
 */
package com.calralia.trek.type

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import typography.FontFamilies
import typography.TextType

/**
 * A static local does not track reads, so providing a new value recomposes the whole subtree under
 * the provider. That suits a typography set that changes only with the language. The lambda runs
 * only when no provider is found.
 */
val localTypography = staticCompositionLocalOf { defaultTypography() }

/**
 * Through fontFamilyFor, "en" gives spaceGrotesk to the display styles and ibmPlexSans to the
 * title and body styles.
 */
private fun defaultTypography(): AppTypography {
    return typographyFor("en")
}

/**
 * Builds a new AppTypography on each call, with no caching. Callers that recompose often should
 * hold on to the result instead of calling this again.
 */
fun typographyFor(languageCode: String): AppTypography {
    // Letter spacing for titles is -2% of the size (22sp gives -0.44sp and 14sp gives -0.28sp).
    // Body styles use -1% (18sp gives -0.18sp), except body4, which has zero. display1 uses -3%
    // (64sp gives -1.92sp). Display and title styles are bold, and body styles are normal weight.
    return AppTypography(
        display1 = createTextStyle(
            weight = FontWeight.Bold,
            fontSize = 64.sp,
            lineHeight = 78.sp,
            letterSpacing = (-1.92).sp,
            type = TextType.Display,
            code = languageCode,
        ),
        display2 = createTextStyle(
            weight = FontWeight.Bold,
            fontSize = 48.sp,
            lineHeight = 59.sp,
            letterSpacing = (-1.77).sp,
            type = TextType.Display,
            code = languageCode,
        ),
        display3 = createTextStyle(
            weight = FontWeight.Bold,
            fontSize = 32.sp,
            lineHeight = 39.sp,
            letterSpacing = (-1.17).sp,
            type = TextType.Display,
            code = languageCode,
        ),
        title1 = createTextStyle(
            weight = FontWeight.Bold,
            fontSize = 22.sp,
            lineHeight = 29.sp,
            letterSpacing = (-0.44).sp,
            type = TextType.Title,
            code = languageCode,
        ),
        title2 = createTextStyle(
            weight = FontWeight.Bold,
            fontSize = 20.sp,
            lineHeight = 27.sp,
            letterSpacing = (-0.4).sp,
            type = TextType.Title,
            code = languageCode,
        ),
        title3 = createTextStyle(
            weight = FontWeight.Bold,
            fontSize = 18.sp,
            lineHeight = 22.sp,
            letterSpacing = (-0.36).sp,
            type = TextType.Title,
            code = languageCode,
        ),
        title4 = createTextStyle(
            weight = FontWeight.Bold,
            fontSize = 16.sp,
            lineHeight = 22.sp,
            letterSpacing = (-0.32).sp,
            type = TextType.Title,
            code = languageCode,
        ),
        title5 = createTextStyle(
            weight = FontWeight.Bold,
            fontSize = 14.sp,
            lineHeight = 19.sp,
            letterSpacing = (-0.28).sp,
            type = TextType.Title,
            code = languageCode,
        ),
        body1 = createTextStyle(
            weight = FontWeight.Normal,
            fontSize = 18.sp,
            lineHeight = 29.sp,
            letterSpacing = (-0.18).sp,
            type = TextType.Body,
            code = languageCode,
        ),
        body2 = createTextStyle(
            weight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 26.sp,
            letterSpacing = (-0.16).sp,
            type = TextType.Body,
            code = languageCode,
        ),
        body3 = createTextStyle(
            weight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            letterSpacing = (-0.14).sp,
            type = TextType.Body,
            code = languageCode,
        ),
        body4 = createTextStyle(
            weight = FontWeight.Normal,
            fontSize = 13.sp,
            lineHeight = 18.sp,
            letterSpacing = 0.sp,
            type = TextType.Body,
            code = languageCode,
        ),
    )
}

/**
 * Every attribute not passed here, such as color, keeps its TextStyle.Default value. code is
 * handed to font resolution unchanged.
 */
fun createTextStyle(
    weight: FontWeight,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit,
    type: TextType,
    code: String,
): TextStyle {
    // The family is looked up on every call, so one typographyFor call runs this twelve times with
    // the same code.
    val fontFamily = fontFamilyFor(type, code)
    return TextStyle.Default.copy(
        fontFamily = fontFamily,
        fontWeight = weight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
    )
}

// Picks the font family for a text type by the script of the language; unknown codes fall back to English.
private fun fontFamilyFor(textType: TextType, code: String): FontFamily {
    // For example, "en" and an unrecognised code such as "xx" both end up as LanguageCode.ENGLISH,
    // so they get the same fonts.
    val languageCode = LanguageCode.fromCode(code) ?: LanguageCode.ENGLISH

    // There is no else branch, so the compiler requires every TextType and LanguageCode constant
    // to be listed. A new constant must be mapped here in both inner branches before the code
    // builds.
    return when (textType) {
        // Thai, Hebrew and Japanese each get their own display family. All other display text
        // shares one of three families.
        TextType.Display -> when (languageCode) {
            LanguageCode.THAI -> FontFamilies.ibmPlexSansThai()
            LanguageCode.HEBREW -> FontFamilies.ibmPlexHebrew()
            LanguageCode.JAPANESE -> FontFamilies.japaneseDisplay()

            // These languages use asap for display text, and they also use it for the other text
            // types.
            LanguageCode.CHINESE_TRADITIONAL,
            LanguageCode.CHINESE_SIMPLIFIED,
            LanguageCode.HINDI,
            LanguageCode.KOREAN,
            LanguageCode.GEORGIAN,
            LanguageCode.ARMENIAN,
            LanguageCode.GREEK,
                -> FontFamilies.asap()

            // These languages use ptSans for display text, but marcellusSc for title, body and
            // caption text.
            LanguageCode.RUSSIAN,
            LanguageCode.UKRAINIAN,
            LanguageCode.BULGARIAN,
            LanguageCode.KAZAKH,
            LanguageCode.KYRGYZ,
            LanguageCode.MACEDONIAN,
                -> FontFamilies.ptSans()

            // Urdu, Persian and Arabic sit in this group for display text, so they get
            // spaceGrotesk here. For the other text types they get asap.
            LanguageCode.ENGLISH,
            LanguageCode.SPANISH,
            LanguageCode.SPANISH_LATAM,
            LanguageCode.GERMAN,
            LanguageCode.ITALIAN,
            LanguageCode.PORTUGUESE_PORTUGAL,
            LanguageCode.PORTUGUESE_BRAZIL,
            LanguageCode.FRENCH,
            LanguageCode.DUTCH,
            LanguageCode.TURKISH,
            LanguageCode.POLISH,
            LanguageCode.CZECH,
            LanguageCode.NORWEGIAN_BOKMAL,
            LanguageCode.SWEDISH,
            LanguageCode.DANISH,
            LanguageCode.ROMANIAN,
            LanguageCode.CROATIAN,
            LanguageCode.SLOVAK,
            LanguageCode.FINNISH,
            LanguageCode.HUNGARIAN,
            LanguageCode.VIETNAMESE,
            LanguageCode.INDONESIAN,
            LanguageCode.FILIPINO,
            LanguageCode.FLEMISH,
            LanguageCode.AZERBAIJANI,
            LanguageCode.MALAY,
            LanguageCode.LITHUANIAN,
            LanguageCode.ALBANIAN,
            LanguageCode.ESTONIAN,
            LanguageCode.KURDISH_KURMANJI,
            LanguageCode.URDU,
            LanguageCode.PERSIAN,
            LanguageCode.UZBEK,
            LanguageCode.ARABIC,
            LanguageCode.SERBIAN_LATIN,
            LanguageCode.LATVIAN,
            LanguageCode.BOSNIAN,
                -> FontFamilies.spaceGrotesk()
        }

        // Title, body and caption share one font mapping. Differences between them come only from
        // the weight and sizes set in createTextStyle.
        TextType.Title,
        TextType.Body,
        TextType.Caption,
            -> when (languageCode) {
            // Thai and Hebrew get asap here, not the IBM Plex faces they use for display text.
            LanguageCode.THAI,
            LanguageCode.HEBREW,
            LanguageCode.URDU,
            LanguageCode.PERSIAN,
            LanguageCode.ARABIC,
                -> FontFamilies.asap()

            // This group also resolves to asap, so moving a language between it and the group
            // above changes nothing.
            LanguageCode.JAPANESE,
            LanguageCode.CHINESE_TRADITIONAL,
            LanguageCode.CHINESE_SIMPLIFIED,
            LanguageCode.HINDI,
            LanguageCode.KOREAN,
            LanguageCode.GEORGIAN,
            LanguageCode.ARMENIAN,
            LanguageCode.GREEK,
                -> FontFamilies.asap()

            // Every language in this group gets marcellusSc for title, body and caption text.
            LanguageCode.RUSSIAN,
            LanguageCode.UKRAINIAN,
            LanguageCode.BULGARIAN,
            LanguageCode.KAZAKH,
            LanguageCode.KYRGYZ,
            LanguageCode.MACEDONIAN,
                -> FontFamilies.marcellusSc()

            // The languages here resolve to ibmPlexSans, which is also the fallback for
            // unrecognised codes through ENGLISH.
            LanguageCode.ENGLISH,
            LanguageCode.SPANISH,
            LanguageCode.SPANISH_LATAM,
            LanguageCode.GERMAN,
            LanguageCode.ITALIAN,
            LanguageCode.PORTUGUESE_PORTUGAL,
            LanguageCode.PORTUGUESE_BRAZIL,
            LanguageCode.FRENCH,
            LanguageCode.DUTCH,
            LanguageCode.TURKISH,
            LanguageCode.POLISH,
            LanguageCode.CZECH,
            LanguageCode.NORWEGIAN_BOKMAL,
            LanguageCode.SWEDISH,
            LanguageCode.DANISH,
            LanguageCode.ROMANIAN,
            LanguageCode.CROATIAN,
            LanguageCode.SLOVAK,
            LanguageCode.FINNISH,
            LanguageCode.HUNGARIAN,
            LanguageCode.VIETNAMESE,
            LanguageCode.INDONESIAN,
            LanguageCode.FILIPINO,
            LanguageCode.FLEMISH,
            LanguageCode.AZERBAIJANI,
            LanguageCode.MALAY,
            LanguageCode.LITHUANIAN,
            LanguageCode.ALBANIAN,
            LanguageCode.ESTONIAN,
            LanguageCode.KURDISH_KURMANJI,
            LanguageCode.UZBEK,
            LanguageCode.SERBIAN_LATIN,
            LanguageCode.LATVIAN,
            LanguageCode.BOSNIAN,
                -> FontFamilies.ibmPlexSans()
        }
    }
}

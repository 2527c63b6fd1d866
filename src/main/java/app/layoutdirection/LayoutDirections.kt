/*
 * Maps a language code string to the Compose layout direction for content in that language. The
 * string is resolved through LanguageCode.fromCode, and the resulting enum value selects
 * right-to-left, left-to-right, or, when nothing is resolved, the direction already in effect in
 * the composition.
 */
package app.layoutdirection

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.calralia.trek.type.LanguageCode

/**
 * Marked composable because the null branch reads LocalLayoutDirection.current, which can only be
 * read during composition.
 */
@Composable
fun getLayoutDirection(languageCode: String): LayoutDirection {
    // There is no else branch: every entry plus null is listed, so adding an entry to LanguageCode
    // stops this from compiling until the entry is placed in one group.
    return when (LanguageCode.fromCode(languageCode)) {
        LanguageCode.ARABIC,
        LanguageCode.HEBREW,
        LanguageCode.PERSIAN,
        LanguageCode.URDU,
        -> LayoutDirection.Rtl

        // When fromCode yields null, the direction inherited from the enclosing composition is
        // kept rather than forcing one.
        null -> LocalLayoutDirection.current
        LanguageCode.ENGLISH,
        LanguageCode.RUSSIAN,
        LanguageCode.UKRAINIAN,
        LanguageCode.CHINESE_SIMPLIFIED,
        LanguageCode.JAPANESE,
        LanguageCode.KOREAN,
        LanguageCode.GREEK,
        LanguageCode.THAI,
        LanguageCode.CZECH,
        LanguageCode.FRENCH,
        LanguageCode.GERMAN,
        LanguageCode.HINDI,
        LanguageCode.ITALIAN,
        LanguageCode.POLISH,
        LanguageCode.PORTUGUESE_BRAZIL,
        LanguageCode.TURKISH,
        LanguageCode.FILIPINO,
        LanguageCode.DUTCH,
        LanguageCode.GEORGIAN,
        LanguageCode.ALBANIAN,
        LanguageCode.ARMENIAN,
        LanguageCode.AZERBAIJANI,
        LanguageCode.BOSNIAN,
        LanguageCode.BULGARIAN,
        LanguageCode.CHINESE_TRADITIONAL,
        LanguageCode.CROATIAN,
        LanguageCode.DANISH,
        LanguageCode.ESTONIAN,
        LanguageCode.FINNISH,
        LanguageCode.FLEMISH,
        LanguageCode.HUNGARIAN,
        LanguageCode.INDONESIAN,
        LanguageCode.KAZAKH,
        LanguageCode.KURDISH_KURMANJI,
        LanguageCode.KYRGYZ,
        LanguageCode.LATVIAN,
        LanguageCode.LITHUANIAN,
        LanguageCode.MACEDONIAN,
        LanguageCode.MALAY,
        LanguageCode.NORWEGIAN_BOKMAL,
        LanguageCode.PORTUGUESE_PORTUGAL,
        LanguageCode.ROMANIAN,
        LanguageCode.SERBIAN_LATIN,
        LanguageCode.SLOVAK,
        LanguageCode.SPANISH_LATAM,
        LanguageCode.SPANISH,
        LanguageCode.SWEDISH,
        LanguageCode.UZBEK,
        LanguageCode.VIETNAMESE,
        -> LayoutDirection.Ltr
    }
}

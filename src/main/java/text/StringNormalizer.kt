package text

import androidx.compose.ui.text.intl.Locale
import java.text.Normalizer

/**
 * Normalizes a place name for autocomplete.PlaceSearchState (written from it): lower case in the
 * given locale, accents dropped, so names differing only in case or accents compare equal.
 */
object StringNormalizer {
    fun normalize(value: String, locale: Locale): String =
        Normalizer.normalize(value.lowercase(java.util.Locale.forLanguageTag(locale.toLanguageTag())), Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
}

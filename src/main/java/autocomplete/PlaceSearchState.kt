package autocomplete

import androidx.compose.ui.text.intl.Locale
import com.stripe.android.uicore.elements.IsPlacesAvailable
import text.StringNormalizer

/**
 * PlaceSearchState is an interface that defines the structure for search functionality with autocomplete suggestions.
 */
interface PlaceSearchState {

    /**
     * The current query, if any.
     */
    val query: String?

    /**
     * A set of suggestions that a place is matched against.
     */
    val suggestions: Set<String>?

    /**
     * Returns true if [place] matches one of the [suggestions] (both normalized for the current locale),
     * places are available and the [query] is not blank.
     */
    fun isPlaceAvailable(place: String?, isPlacesAvailable: IsPlacesAvailable): Boolean {
        val locale = Locale.current
        // Both sides go through the same locale normalization, so a place differing only in case
        // or accents still matches. A null place becomes null and never matches a normalized
        // string.
        val suggestionMatch = suggestions?.map {
            StringNormalizer.normalize(it, locale)
        }?.contains(place?.let { StringNormalizer.normalize(it, locale) }) ?: false

        // A null or blank query makes the place unavailable even when the suggestions match and
        // the check passes.
        val placeAvailable =
            isPlacesAvailable() && query?.isBlank() == false

        return suggestionMatch && placeAvailable
    }

    /**
     * Null when the search has no clear action.
     */
    val onClear: (() -> Unit)?
}

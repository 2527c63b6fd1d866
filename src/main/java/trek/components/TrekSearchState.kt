/*
 * Holds a loading flag and three immutable lists of search items: results, also-available and
 * recent searches, each empty by default.
 */
package trek.components

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TrekSearchState(
    val isLoading: Boolean = false,
    val searchResults: ImmutableList<TrekSearchItem> = persistentListOf(),
    val alsoAvailable: ImmutableList<TrekSearchItem> = persistentListOf(),
    val recentSearches: ImmutableList<TrekSearchItem> = persistentListOf()
)

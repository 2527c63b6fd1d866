/*
 * Maps a search result entity to SearchResult, running each country, region and global entry
 * through toSearchItem while keeping list order.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.SearchResultEntity
import com.calralia.sdk.model.SearchResult

internal fun SearchResultEntity.toSearchResult(): SearchResult {
    return SearchResult(
        countries = countries.map { it.toSearchItem() },
        regions = regions.map { it.toSearchItem() },
        globals = globals.map { it.toSearchItem() }
    )
}

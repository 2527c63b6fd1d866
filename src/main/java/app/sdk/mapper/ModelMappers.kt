/*
 * Converts SDK and search UI models into TrekSearchItem and maps each item source to a coverage
 * scope.
 */
package app.sdk.mapper

import com.calralia.sdk.model.CoverageScope
import com.calralia.sdk.model.RecentlyVisitedItem
import searchui.SearchItemUi
import trek.components.ItemSource
import trek.components.TrekSearchItem

fun ItemSource.toSearchType(): CoverageScope =
    when (this) {
        // Only search results get country scope; also-available and recent-search sources both get
        // region scope.
        ItemSource.SearchResult -> CoverageScope.COUNTRY
        ItemSource.AlsoAvailable,
        ItemSource.RecentSearch
        -> CoverageScope.REGION
    }

/**
 * A null id becomes 0 and null title, image URL or slug become empty strings.
 */
fun RecentlyVisitedItem.toPackageModel(): TrekSearchItem =
    TrekSearchItem(
        id = this.id ?: 0,
        title = this.title.orEmpty(),
        imageUrl = this.image?.url.orEmpty(),
        slug = this.slug.orEmpty()
    )

/**
 * The item id is used as is, and the UI type is carried over as simType, which the recent-item
 * mapping leaves out.
 */
fun SearchItemUi.toPackageSummary(): TrekSearchItem =
    TrekSearchItem(
        id = this.item.id,
        title = this.item.title.orEmpty(),
        imageUrl = this.item.image?.url.orEmpty(),
        slug = this.item.slug.orEmpty(),
        simType = this.type
    )

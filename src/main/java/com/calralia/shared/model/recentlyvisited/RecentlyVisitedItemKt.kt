package com.calralia.shared.model.recentlyvisited

import com.calralia.shared.model.search.SearchItem

/**
 * The receiver's own fields are ignored; only the passed id and type are used.
 */
fun RecentlyVisitedItem.toRecentlyVisitedAddRequest(
    id: Int,
    type: RecentlyType
) = RecentlyVisitedAddRequest(id, type)

/**
 * A null or region type maps to 8834; only COUNTRY gives 8833.
 */
fun RecentlyVisitedItem.toSearchItem() = SearchItem(
    id,
    slug,
    title,
    image,
    // Entity type code: 8833 for a country, 8834 for a region
    type = if (type == RecentlyType.COUNTRY) 8833 else 8834
)

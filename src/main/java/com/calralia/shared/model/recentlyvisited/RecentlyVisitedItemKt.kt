package com.calralia.shared.model.recentlyvisited

import com.calralia.shared.model.search.SearchItem
import com.calralia.shared.model.search.TYPE_LOCAL
import com.calralia.shared.model.search.TYPE_REGION

/**
 * The receiver's own fields are ignored; only the passed id and type are used.
 */
fun RecentlyVisitedItem.toRecentlyVisitedAddRequest(
    id: Int,
    type: RecentlyType
) = RecentlyVisitedAddRequest(id, type)

/**
 * A null or region type maps to TYPE_REGION; only COUNTRY gives TYPE_LOCAL.
 */
fun RecentlyVisitedItem.toSearchItem() = SearchItem(
    id,
    slug,
    title,
    image,
    type = if (type == RecentlyType.COUNTRY) TYPE_LOCAL else TYPE_REGION
)

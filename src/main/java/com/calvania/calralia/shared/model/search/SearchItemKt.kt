/*
 * Maps a SearchItem to the two recently-visited models and picks the category from its type.
 * TYPE_LOCAL becomes COUNTRY, and every other value, null included, becomes REGION.
 */
@file:JvmName("SearchItemKt")

package com.calvania.calralia.shared.model.search

import com.calvania.calralia.shared.model.recently_visited.RecentlyType
import com.calvania.calralia.shared.model.recently_visited.RecentlyVisitedAddRequest
import com.calvania.calralia.shared.model.recently_visited.RecentlyVisitedItem

fun SearchItem.toRecentlyVisitedModel(): RecentlyVisitedItem {
    return RecentlyVisitedItem(
        this.id,
        if (this.type == TYPE_LOCAL) RecentlyType.COUNTRY else RecentlyType.REGION,
        this.slug,
        this.title,
        this.image
    )
}

/**
 * Uses the id passed in, not this item's own id.
 */
fun SearchItem.toRecentlyVisitedReqModel(id: Int): RecentlyVisitedAddRequest {
    return RecentlyVisitedAddRequest(
        id,
        if (this.type == TYPE_LOCAL) RecentlyType.COUNTRY else RecentlyType.REGION
    )
}

const val TYPE_LOCAL = 8833
const val TYPE_REGION = 8834
const val TYPE_GLOBAL = 8835

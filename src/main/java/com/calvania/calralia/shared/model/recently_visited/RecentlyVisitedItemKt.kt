/*
 * Extension functions that turn a RecentlyVisitedItem into an add request or a search result.
 */
@file:JvmName("RecentlyVisitedItemKt")

package com.calvania.calralia.shared.model.recently_visited

import com.calvania.calralia.shared.model.search.SearchItem
import com.calvania.calralia.shared.model.search.TYPE_LOCAL
import com.calvania.calralia.shared.model.search.TYPE_REGION

/**
 * Builds the request only from the given id and type, not from the receiver's own fields.
 */
fun RecentlyVisitedItem.toRecentlyVisitedAddRequest(id: Int, type: RecentlyType): RecentlyVisitedAddRequest {
    return RecentlyVisitedAddRequest(id = id, type = type)
}

fun RecentlyVisitedItem.toSearchItem() : SearchItem {
    // The other fields copy across as they are; COUNTRY becomes TYPE_LOCAL, while REGION or a null
    // type becomes TYPE_REGION.
    return SearchItem(
        id = this.id,
        slug = this.slug,
        title = this.title,
        image = this.image,
        type = if (this.type == RecentlyType.COUNTRY) {
            TYPE_LOCAL
        } else {
            TYPE_REGION
        }
    )
}

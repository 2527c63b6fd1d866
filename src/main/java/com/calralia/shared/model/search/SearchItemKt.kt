/*
 * Maps a SearchItem to recently-visited models and tests whether it is global, all by comparing
 * its type with these codes.
 */
@file:JvmName("SearchItemKt")

package com.calralia.shared.model.search

import com.calralia.shared.model.recentlyvisited.RecentlyType
import com.calralia.shared.model.recentlyvisited.RecentlyVisitedAddRequest
import com.calralia.shared.model.recentlyvisited.RecentlyVisitedItem

const val TYPE_REGION = 8834

const val TYPE_LOCAL = 8833

const val TYPE_GLOBAL = 8835

fun SearchItem.toRecentlyVisitedModel() =
    RecentlyVisitedItem(
        id = id,
        type = if (type == TYPE_LOCAL) {
            RecentlyType.COUNTRY
        } else {
            RecentlyType.REGION
        },
        slug = slug,
        title = title,
        image = image,
    )

fun SearchItem.toRecentlyVisitedReqModel(
    id: Int,
) = RecentlyVisitedAddRequest(
    id = id,
    type = if (type == TYPE_LOCAL) RecentlyType.COUNTRY else RecentlyType.REGION,
)

fun SearchItem.isGlobal(): Boolean {
    // A region item counts as global only when its slug is exactly "world"; a null type gives
    // false.
    return (type != null && type == TYPE_GLOBAL) || (type != null && type == TYPE_REGION && slug == "world")
}

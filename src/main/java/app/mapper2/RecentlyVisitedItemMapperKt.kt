/*
 * Converts a recently visited entry to its model, mapping type to CoverageScope and image to Image
 * only when each is non-null.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RecentlyVisitedItemEntity
import com.calralia.sdk.model.RecentlyVisitedItem

internal fun RecentlyVisitedItemEntity.toRecentlyVisitedItem(): RecentlyVisitedItem =
    RecentlyVisitedItem(
        id = id,
        type = type?.toRecentlyType(),
        slug = slug,
        title = title,
        image = image?.toImage()
    )

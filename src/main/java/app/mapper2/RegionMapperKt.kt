/*
 * Maps a RegionEntity to Region, replacing a null slug or title with an empty string and mapping
 * the image when present.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RegionEntity
import com.calralia.sdk.model.Region

internal fun RegionEntity.toRegion(): Region = Region(
    id = id,
    slug = slug.orEmpty(),
    order = order,
    title = title.orEmpty(),
    image = image?.toImage()
)

/*
 * Maps a region row and a possibly null image to the SDK Region, renaming regionId and regionOrder
 * to id and order.
 */
package app.mapper

import app.database.RegionDBO
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.Region

fun RegionDBO.toRegion(image: Image?): Region {
    return Region(
        id = regionId,
        slug = slug,
        order = regionOrder,
        title = title,
        image = image,
    )
}

/*
 * Wraps an ImageEntity's url in an Image model, for the campaign, region and recently visited
 * mappers.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.ImageEntity
import com.calralia.sdk.model.Image

internal fun ImageEntity.toImage(): Image = Image(
    url = url
)

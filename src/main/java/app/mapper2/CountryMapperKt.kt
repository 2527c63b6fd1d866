/*
 * Maps a country entity to Country, converting its image through toImage and copying other fields.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CountryEntity
import com.calralia.sdk.model.Country

internal fun CountryEntity.toCountry(): Country = Country(
    id = id,
    slug = slug,
    title = title,
    image = image.toImage(),
    packageCount = packageCount
)

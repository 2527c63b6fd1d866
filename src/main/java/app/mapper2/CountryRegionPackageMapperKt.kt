/*
 * Maps a region package entity to CountryRegionPackage, converting image with toImage and price
 * with toPrice, both called directly rather than null-safely.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CountryRegionPackageEntity
import com.calralia.sdk.model.CountryRegionPackage

internal fun CountryRegionPackageEntity.toCountryRegionPackage() = CountryRegionPackage(
    id = id,
    title = title,
    image = image.toImage(),
    slug = slug,
    price = price.toPrice(),
)

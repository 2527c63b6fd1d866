/*
 * Copies a freemium country's fields into the SDK model; the image goes straight through toImage
 * with no null check.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.FreemiumCountryEntity
import com.calralia.sdk.model.FreemiumCountry

fun FreemiumCountryEntity.toFreemiumCountry(): FreemiumCountry = FreemiumCountry(
    id = id,
    slug = slug,
    title = title,
    image = image.toImage(),
    packageId = packageId
)

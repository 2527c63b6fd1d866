/*
 * Maps a country operator entity to CountryOperator; a null image or networks list stays null,
 * otherwise each network goes through toNetwork.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CountryOperatorEntity
import com.calralia.sdk.model.CountryOperator

internal fun CountryOperatorEntity.toCountryOperator() = CountryOperator(
    id = id,
    title = title,
    image = image?.toImage(),
    slug = slug,
    apn = apn,
    networks = networks?.map { it.toNetwork() }
)

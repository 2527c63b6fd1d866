/*
 * Converts a stored country-operator row into the SDK CountryOperator, using the image and network
 * list the caller has already mapped and converting the id with toInt().
 */
package app.mapper

import app.database.CountryOperatorDBO
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.Network

fun CountryOperatorDBO.toCountryOperator(image: Image?, networks: List<Network>): CountryOperator {
    return CountryOperator(
        id = id.toInt(),
        title = title,
        image = image,
        slug = slug,
        apn = apn,
        networks = networks,
    )
}

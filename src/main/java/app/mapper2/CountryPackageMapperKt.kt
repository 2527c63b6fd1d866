/*
 * Maps a country package entity to CountryPackage, copying plain fields and converting its
 * operator via toOperator.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CountryPackageEntity
import com.calralia.sdk.model.CountryPackage

internal fun CountryPackageEntity.toCountryPackage() = CountryPackage(
    id = id,
    data = data,
    validity = validity,
    price = price,
    operator = operator.toOperator(),
)

package app.mapper2

import com.calralia.sdk.internal.network.model.CountryCodeEntity
import com.calralia.sdk.model.CountryCode3

/**
 * Wraps the entity's country code in CountryCode3 without any checks.
 */
internal fun CountryCodeEntity.toCountryCode() = CountryCode3(countryCode)

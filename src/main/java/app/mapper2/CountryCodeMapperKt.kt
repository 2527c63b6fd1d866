package app.mapper2

import com.calralia.sdk.internal.network.model.CountryCodeEntity
import com.calralia.sdk.model.Currency

/**
 * Wraps the entity's country code in Currency.Code without any checks.
 */
internal fun CountryCodeEntity.toCountryCode() = Currency.Code(countryCode)

package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

/**
 * Root of a nested path tree; each nested class's parent default builds its chain back here, and
 * the empty annotation path adds no segment.
 */
@Serializable
@AuthVerifyPathAnnotation("")
class V4 {
    @Serializable
    @AuthVerifyPathAnnotation("countries")
    class CountriesRes(val parent: V4 = V4(), val type: String? = null) {
        /**
         * countryId has no default, so it must always be given; it fills the {countryId}
         * placeholder.
         */
        @Serializable
        @AuthVerifyPathAnnotation("{countryId}")
        class CountryIdRes(val parent: CountriesRes = CountriesRes(), val countryId: String)

        @Serializable
        @AuthVerifyPathAnnotation("{countryId}/regions")
        class CountryIdRegionsRes(val parent: CountriesRes = CountriesRes(), val countryId: String)
    }

    @Serializable
    @AuthVerifyPathAnnotation("currencies")
    class CurrenciesRes(val parent: V4 = V4())
}

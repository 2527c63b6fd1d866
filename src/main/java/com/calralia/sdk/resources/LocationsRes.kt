/*
 * Declares typed Ktor resources whose nesting builds the path locations/v1/tax-countries.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("locations")
class LocationsRes {

    @Serializable
    @Resource("v1")
    class V1(
        val parent: LocationsRes = LocationsRes()
    ) {

        /**
         * The default parent lets callers write TaxCountries() to address the whole path.
         */
        @Serializable
        @Resource("tax-countries")
        class TaxCountries(
            val parent: V1 = V1()
        )

    }
}

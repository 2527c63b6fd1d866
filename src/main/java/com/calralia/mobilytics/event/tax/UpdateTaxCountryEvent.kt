/*
 * Describes the update_tax_country analytics event, whose four optional tax location fields become
 * a string-keyed parameter map.
 */
package com.calralia.mobilytics.event.tax

import com.calralia.mobilytics.event.Event

data class UpdateTaxCountryEvent(
    val params: Params,
) : Event {
    override val eventId: String = "update_tax_country"
    /**
     * Built once when the event is constructed; params is immutable, so the map stays in step, and
     * fields left null still appear as keys with null values.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val taxCountry: String? = null,
        val taxSubdivision: String? = null,
        val taxCountryCode: String? = null,
        val taxSubdivisionCode: String? = null,
    ) {
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "tax_country" to taxCountry,
                "tax_subdivision" to taxSubdivision,
                "tax_country_code" to taxCountryCode,
                "tax_subdivision_code" to taxSubdivisionCode,
            )
        }
    }
}

/*
 * Event for a call-to-action click in the how-it-works flow; Params becomes the parameter map
 * once, at construction.
 */
package com.calralia.mobilytics.event.howairaloworks

import com.calralia.mobilytics.event.Event

data class HowCalraliaWorksCtaClickEvent(
    val params: Params
) : Event {
    override val eventId: String = "how_calralia_works_cta_click"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val esimDataMb: Int,
        val esimValidity: Int,
        val esimCountry: String,
        val esimLocation: Location,
        val from: From
    ) {
        // Enums are sent by their value strings, and the From value goes under cta_label, so
        // From.PACKAGE_CARD gives "package_card".
        fun toMap(): Map<String, Any> = mapOf(
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "esim_country" to esimCountry,
            "esim_location" to esimLocation.value,
            "cta_label" to from.value
        )
    }
}

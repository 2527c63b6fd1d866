/*
 * Builds the Event for the viewed first-time error dialog. Its Params hold the action event's eSIM
 * fields without an action, and toMap() turns them into the parameter map once, at construction.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class FirstTimeSomethingWentWrongDialogViewedEvent(
    val params: Params
) : Event {
    override val eventId: String = "first_time_something_went_wrong_dialog_viewed"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean,
    ) {
        // Location and type become their value fields and isKyc becomes 1 or 0, as in the action
        // event. A null country or null details stay in the map as null entries.
        fun toMap(): Map<String, Any?> = mapOf(
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "esim_country" to esimCountry,
            "esim_location" to esimLocation.value,
            "value" to value,
            "esim_details" to esimDetails,
            "esim_type" to esimType.value,
            "is_kyc" to if (isKyc) 1 else 0
        )
    }
}

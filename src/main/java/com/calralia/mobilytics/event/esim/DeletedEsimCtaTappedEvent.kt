/*
 * Builds the analytics event sent when the delete-eSIM call to action is tapped. Params carries
 * the eSIM details, and toMap turns them into the parameters map, which is read once at
 * construction under a fixed event id.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeletedEsimCtaTappedEvent(
    val params: Params,
) : Event {
    override val eventId: String = "deleted_esim_cta_tapped"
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
        // Uses the same keys as DeletedEsimConfirmationActionEvent.Params.toMap minus action:
        // isKyc maps to 1 or 0, and the location and type enums map to their value strings.
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "esim_data_mb" to esimDataMb,
                "esim_validity" to esimValidity,
                "esim_country" to esimCountry,
                "esim_location" to esimLocation.value,
                "value" to value,
                "esim_details" to esimDetails,
                "esim_type" to esimType.value,
                "is_kyc" to if (isKyc) 1 else 0,
            )
        }
    }
}

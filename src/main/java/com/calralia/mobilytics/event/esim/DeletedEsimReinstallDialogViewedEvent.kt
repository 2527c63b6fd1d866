/*
 * Records that the reinstall dialog for a deleted eSIM was shown: the event takes a Params value
 * and, once at construction, turns it into a string-keyed parameters map under a fixed event id.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeletedEsimReinstallDialogViewedEvent(val params: Params) : Event {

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
        /**
         * Null country or details stay as null entries, enum-like fields are sent as their value
         * strings, and isKyc is sent as 1 or 0.
         */
        fun toMap(): Map<String, Any?> {
            return mapOf(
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

    override val eventId = "deleted_esim_reinstall_dialog_viewed"
    override val parameters = params.toMap()
}

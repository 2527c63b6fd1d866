package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Event triggered when a user responds to a validity reminder
 */
data class ValidityReminderResponseEvent(
    val params: Params
) : Event {
    /**
     * Shared name under which every response to a validity reminder is logged, whatever the chosen
     * action.
     */
    override val eventId = "validity_reminder_response"
    /**
     * Built once at construction from params, so the map always matches the params this event was
     * created with.
     */
    override val parameters = params.toMap()

    /**
     * Parameters for validity reminder response event
     *
     * @property action User's response to the reminder
     * @property esimDataMb Data amount of the eSIM in megabytes
     * @property esimValidity Validity period of the eSIM
     * @property esimCountry Country of the eSIM
     * @property esimLocation Location coverage type of the eSIM
     * @property value Value of the eSIM
     * @property esimDetails Additional details about the eSIM
     * @property esimType Type of the eSIM
     * @property isKyc Whether the eSIM is a KYC eSIM
     */
    data class Params(
        val action: ReminderAction,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType?,
        val isKyc: Boolean
    ) {
        // Keys are snake_case strings; nullable fields stay in the map with a null value instead
        // of being dropped. Boolean isKyc is sent as 1 or 0, and esimType may be null here.
        fun toMap(): Map<String, Any?> = mapOf(
            "action" to action.value,
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "esim_country" to esimCountry,
            "esim_location" to esimLocation.value,
            "value" to value,
            "esim_details" to esimDetails,
            "esim_type" to esimType?.value,
            "is_kyc" to if (isKyc) 1 else 0
        )
    }
}

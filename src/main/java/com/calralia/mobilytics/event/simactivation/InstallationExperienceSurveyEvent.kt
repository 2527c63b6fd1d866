/*
 * Builds the analytics event for the installation-experience survey. It carries the same eSIM
 * fields as the how-to-connect event, plus a leading from entry. Params.toMap flattens them all
 * into the parameters map once, when the event is constructed.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class InstallationExperienceSurveyEvent(
    val params: Params
) : Event {

    override val eventId: String = "installation_experience_survey"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val from: SurveyStartedFrom,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "from" to from.value,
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

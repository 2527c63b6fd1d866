package com.calralia.mobilytics.event.knowyourclient

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Triggered when the user completes an eKYC flow.
 */
data class KycCompletedEvent(
    val params: Params,
) : Event {

    /**
     * Any change to this id or to the map keys below changes what the event is recorded under.
     */
    override val eventId: String = "ekyc_flow_completed"
    /**
     * Built once from params when the event is created; since params is a val of immutable fields,
     * the map never goes stale.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * @param kycSessionId The identifier of a kyc verification session
     * @param kycProvider The party, which validates the identity of order sender
     * @param kycType The kind of kyc verification
     * @param locationCoverage Indicates the type of location for which kyc is completed
     * @param country Country for which kyc is completed
     * @param esimType Type of the eSIM
     * @param details Details of the eSIM
     * @param esimTotalDataMB Total data in MBs (for explicitly showing in which measurement the data is given)
     * @param esimValidity Validity of offer
     * @param value Price of eSIM
     */
    data class Params(
        val kycSessionId: String,
        val kycProvider: KycProvider?,
        val kycType: KycInteractionEvent.KycType,
        val locationCoverage: LocationCoverage?,
        val country: String?,
        val esimType: EsimType?,
        val details: String?,
        val esimTotalDataMB: Int,
        val esimValidity: String?,
        val value: Double,
    ) {
        // Enum values go into the map as objects, so their overridden toString decides the logged
        // text. Null optionals stay in the map as null entries.
        fun toMap(): Map<String, Any?> =
            mapOf(
                "transaction_id" to kycSessionId,
                "ekyc_provider" to kycProvider,
                "kyc_type" to kycType,
                "esim_location" to locationCoverage,
                "esim_country" to country,
                "esim_type" to esimType,
                "esim_details" to details,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "value" to value,
            )
    }
}

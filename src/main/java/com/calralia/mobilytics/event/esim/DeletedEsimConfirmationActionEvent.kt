/*
 * Builds the analytics event for the choice made in the delete-confirmation dialog. Params holds
 * the chosen action and the eSIM details, and toMap flattens them into snake_case keys that become
 * parameters under a fixed event id.
 */
package com.calralia.mobilytics.event.esim

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeletedEsimConfirmationActionEvent(
    val params: Params,
) : Event {
    override val eventId: String = "deleted_esim_confirmation_action"
    /**
     * Built once at construction from params, so a copy with new params gets its own freshly built
     * map.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    @Keep
    enum class Action(val value: String) {
        YES_DELETED("yes_deleted"),
        CANCEL("cancel");

        override fun toString(): String = value
    }

    data class Params(
        val action: Action,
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
         * Enums become their value strings and isKyc becomes 1 or 0 (true gives 1); a null country
         * or null details stays as a null entry.
         */
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "action" to action.value,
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

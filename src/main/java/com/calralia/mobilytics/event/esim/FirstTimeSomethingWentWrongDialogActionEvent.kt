/*
 * Builds an Event recording which action was picked in a first-time error dialog. The eSIM details
 * in Params are flattened by toMap() into the parameter map once, at construction.
 */
package com.calralia.mobilytics.event.esim

import androidx.annotation.Keep

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class FirstTimeSomethingWentWrongDialogActionEvent(
    val params: Params
) : Event {
    override val eventId: String = "first_time_something_went_wrong_dialog_action"
    override val parameters: Map<String, Any?> = params.toMap()

    @Keep
    enum class Action(val value: String) {
        TRY_AGAIN("try_again"),
        CANCEL("cancel");

        override fun toString(): String {
            return value
        }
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
         * Enums go in as their value strings and isKyc as 1 or 0, so isKyc = true gives is_kyc =
         * 1.
         */
        fun toMap(): Map<String, Any?> = mapOf(
            "action" to action.value,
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

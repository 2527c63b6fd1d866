/*
 * Builds the analytics event for the user's choice in the reinstall dialog for a deleted eSIM.
 * Params is turned into a snake_case key map once, at construction, and the chosen Action is sent
 * as its string value.
 */
package com.calralia.mobilytics.event.esim

import androidx.annotation.Keep

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeletedEsimReinstallDialogActionEvent(
    val params: Params
) : Event {

    override val eventId: String = "deleted_esim_reinstall_dialog_action"
    override val parameters: Map<String, Any?> = params.toMap()

    @Keep
    enum class Action(val value: String) {
        REINSTALL("reinstall"),
        CANCEL("cancel");

        // Returns the sent value, so string templates print reinstall or cancel rather than the
        // constant name.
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
        val isKyc: Boolean
    ) {

        fun toMap(): Map<String, Any?> {
            // Uses the same keys as the options-screen event, except that action replaces
            // automated_refund_available; is_kyc is again sent as 1 or 0.
            return mapOf(
                "action" to action.value,
                "esim_data_mb" to esimDataMb,
                "esim_validity" to esimValidity,
                "esim_country" to esimCountry,
                "esim_location" to esimLocation.value,
                "value" to value,
                "esim_details" to esimDetails,
                "esim_type" to esimType.value,
                "is_kyc" to (if (isKyc) 1 else 0)
            )
        }
    }
}

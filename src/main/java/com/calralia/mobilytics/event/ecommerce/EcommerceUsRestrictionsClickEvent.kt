/*
 * Describes the analytics event for a click on a button in the US restrictions popup. The caller
 * fills Params, the event turns it into a flat key-value map once when it is created, and exposes
 * that map with a fixed event id through the Event interface.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event

data class EcommerceUsRestrictionsClickEvent(
    val params: Params
) : Event {

    override val eventId = "us_restrictions_popup_click"

    /**
     * Built once when the event is constructed, so it reflects the params passed in at that
     * moment.
     */
    override val parameters = params.toMap()

    @Keep
    enum class ButtonName(val value: String) {
        UPDATE_BILLING_INFO("update_billing_info"),
        PROCEED_TO_PURCHASE("proceed_to_purchase"),
        CHANGE_TO_DATA("change_to_data");

        // String conversion yields the value, e.g. "proceed_to_purchase", rather than the constant
        // name.
        override fun toString() = value
    }

    data class Params(
        val buttonName: ButtonName,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String,
        val esimType: EsimType
    ) {
        /**
         * Enum-typed fields go in as their value property, so PROCEED_TO_PURCHASE is stored as
         * "proceed_to_purchase".
         */
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "button_name" to buttonName.value,
                "esim_data_mb" to esimDataMb,
                "esim_validity" to esimValidity,
                "esim_country" to esimCountry,
                "esim_location" to esimLocation.value,
                "value" to value,
                "esim_details" to esimDetails,
                "esim_type" to esimType.value
            )
        }
    }
}

package com.calralia.mobilytics.event.esim

import androidx.annotation.Keep

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class SecondTimeSomethingWentWrongDialogActionEvent(
    val params: Params
) : Event {

    override val eventId: String = "second_time_something_went_wrong_dialog_action"
    /**
     * Computed once when the event is created, so the map always matches params.
     */
    override val parameters = params.toMap()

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
            // The action goes out as its lowercase value, such as "view_options", never as the
            // enum name. Only is_kyc is turned into 1 or 0. Null country and details stay in the
            // map as null-valued keys.
            return mapOf(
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

    /**
     * The user's action on the second "Something went wrong" dialog.
     *
     * @property VIEW_OPTIONS User chose to view the options.
     * @property CANCEL User cancelled the dialog.
     */
    @Keep
    enum class Action(val value: String) {

        /**
         * User chose to view the options.
         */
        VIEW_OPTIONS("view_options"),

        /**
         * User cancelled the dialog.
         */
        CANCEL("cancel");

        /**
         * Returning value makes string templates and logs print the same text that is sent, such
         * as "cancel".
         */
        override fun toString(): String {
            return value
        }
    }
}

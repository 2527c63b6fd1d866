/*
 * Records which button the user pressed in the replace dialog for a deleted eSIM. Params carries
 * the chosen Action plus the same eSIM fields as the reinstall dialog event. toMap turns them into
 * the parameters map once, when the event is built, under a fixed event id.
 */
package com.calralia.mobilytics.event.esim

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeletedEsimReplaceDialogActionEvent(val params: Params) : Event {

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
         * Action is sent as its value string, so CANCEL becomes "cancel", and a false isKyc gives
         * is_kyc = 0.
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
                "is_kyc" to if (isKyc) 1 else 0
            )
        }
    }

    @Keep
    enum class Action(val value: String) {
        VIEW_OPTIONS("view_options"),
        CANCEL("cancel");

        /**
         * Printing an Action gives its wire string, such as "view_options", rather than the
         * constant name.
         */
        override fun toString() = value
    }

    override val eventId = "deleted_esim_replace_dialog_action"
    override val parameters = params.toMap()
}

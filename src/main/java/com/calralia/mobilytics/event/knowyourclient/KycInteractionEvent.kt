package com.calralia.mobilytics.event.knowyourclient

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Triggered for an ekyc interaction in the app.
 */
data class KycInteractionEvent(
    val params: Params,
) : Event {

    /**
     * This event and KycCompletedEvent both write "kyc_type", "esim_location" and "esim_country",
     * so the keys must stay in step.
     */
    override val eventId: String = "kyc"
    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * @param interaction Represents where the interaction happened
     * @param type The kind of kyc verification
     * @param location Represents the type of location for which kyc is completed
     * @param country Country for which kyc is completed
     * @param isDestinationAddressRequired if destination address is required or not for an order (default is No)
     */
    data class Params(
        val interaction: Interaction,
        val type: KycType? = null,
        val location: LocationCoverage? = null,
        val country: String? = null,
        val isDestinationAddressRequired: Boolean = false,
    ) {
        // The boolean is sent as the strings "yes" or "no" rather than true or false, so a default
        // Params logs "no".
        fun toMap(): Map<String, Any?> =
            mapOf(
                "kyc_interaction" to interaction,
                "kyc_type" to type,
                "esim_location" to location,
                "esim_country" to country,
                "destination_address" to if (isDestinationAddressRequired) "yes" else "no",
            )
    }

    /**
     * Represents where the interaction happened
     */
    @Keep
    enum class Interaction(val value: String) {
        MY_ESIMS("my esims"),
        ESIM_DETAILS("esim details"),
        ;

        /**
         * Returns the spaced lower-case value, which is the text that lands in the parameter map.
         */
        override fun toString(): String = value
    }

    /**
     * The kind of kyc verification
     */
    @Keep
    enum class KycType(val value: String) {
        REGULAR("regular"),
        ONE_TIME("one time"),
        ;

        /**
         * Yields "regular" or "one time" instead of the constant name when the map is serialised.
         */
        override fun toString(): String = value
    }
}

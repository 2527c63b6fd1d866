/*
 * Builds the analytics event "kyc" for a KYC interaction, along with the enums naming the KYC type
 * and the screen where it happened. The started and completed events reuse KycType.
 */
package kyc2

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope

data class KycInteractionEvent(private val params: Params) : Event {
    override val eventId: String = "kyc"

    override val parameters: Map<String, Any?> = params.toMap()

    enum class KycType(val value: String) {
        REGULAR("regular"),
        ONE_TIME("one time");

        // Returns the label, so a map value or a string template shows "one time" rather than
        // ONE_TIME.
        override fun toString(): String = value
    }

    enum class KycInteraction(val value: String) {
        MY_ESIMS("my esims"),
        ESIM_DETAILS("esim details");

        override fun toString(): String = value
    }

    data class Params(
        private val interaction: KycInteraction,
        private val type: KycType?,
        private val location: CoverageScope?,
        private val country: String?,
        private val isDestinationAddressRequired: Boolean
    ) {

        fun toMap(): Map<String, Any?> = mapOf(
            "kyc_interaction" to interaction,
            "kyc_type" to type,
            "esim_location" to location,
            "esim_country" to country,
            "destination_address" to if (isDestinationAddressRequired) "yes" else "no"
        )
    }
}

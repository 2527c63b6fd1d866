/*
 * Reports a loyalty level as the analytics event "loyalty_change", with one parameter stored under
 * "current_loyalty_level".
 */
package app.analytics.events

import com.calralia.mobilytics.event.Event

class LoyaltyChangeEvent(
    private val params: Params,
) : Event {
    /**
     * Built once at construction from Params.
     */
    private val paramMap = params.toMap()

    override val eventId = "loyalty_change"

    override val parameters: Map<String, String?>
        get() = this@LoyaltyChangeEvent.paramMap

    data class Params(
        val loyaltyLevel: String,
    ) {
        fun toMap() = mapOf(
            "current_loyalty_level" to loyaltyLevel,
        )
    }
}

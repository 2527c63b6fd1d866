/*
 * Builds an Event for a share tap whose parameters map holds the share medium under the key
 * share_medium, created once from params.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

data class ReferralAndEarnHIWShareButtonTappedEvent(
    val params: Params
) : Event {

    data class Params(
        val shareMedium: String
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "share_medium" to shareMedium
        )
    }

    override val eventId = "referral_share_button_tapped_HIW"
    /**
     * Computed at construction, so it never changes for this instance.
     */
    override val parameters: Map<String, Any> = params.toMap()
}

/*
 * Wraps one share medium string as an Event with the id referral_share_button_tapped, building its
 * one-entry parameters map from Params when constructed.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

data class ReferralShareButtonTappedEvent(
    val params: Params,
) : Event {

    override val eventId: String = "referral_share_button_tapped"

    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val shareMedium: String,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "share_medium" to shareMedium
        )
    }
}

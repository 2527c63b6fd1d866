/*
 * Builds an Event recording a viewed referral code. Its parameters map holds referral_code, taken
 * from params once when the event is constructed.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

class ReferralAndEarnViewedEvent(
    val params: Params
) : Event {

    data class Params(
        val referralCode: String
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "referral_code" to referralCode
        )
    }

    override val eventId = "referral_screen_viewed"
    override val parameters: Map<String, Any> = params.toMap()
}

/*
 * An Event with a fixed eventId that carries no parameters, so parameters is null.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

class ReferralAndEarnTappedProfileEvent : Event {

    override val eventId = "refer_and_earn_tapped"
    override val parameters: Map<String, Any>? = null
}

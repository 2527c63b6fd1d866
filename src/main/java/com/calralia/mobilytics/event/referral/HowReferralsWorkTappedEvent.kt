package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

/**
 * Event triggered when the user taps on "How referrals work"; carries no parameters
 */
class HowReferralsWorkTappedEvent : Event {
    override val eventId: String = "how_referrals_work_tapped"
    /**
     * Null rather than an empty map marks an event with no parameters.
     */
    override val parameters: Map<String, Any>? = null
}

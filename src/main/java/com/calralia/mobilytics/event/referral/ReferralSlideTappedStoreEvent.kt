package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

/**
 * Tracks when a user taps on the referral slide in the store.
 */
class ReferralSlideTappedStoreEvent : Event {

    override val eventId: String = "referral_slide_tapped_store"

    /**
     * Null rather than an empty map: this event carries no parameters.
     */
    override val parameters: Map<String, Any?>? = null
}

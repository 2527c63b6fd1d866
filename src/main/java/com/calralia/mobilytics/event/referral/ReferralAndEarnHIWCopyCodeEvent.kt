package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

/**
 * Event triggered when the user copies their referral code from the 'How it works?' screen
 */
class ReferralAndEarnHIWCopyCodeEvent : Event{
    override val eventId: String = "copy_referral_code_tapped_HIW"
    /**
     * Null signals no parameters; the event id alone distinguishes it from the copy-code event.
     */
    override val parameters: Map<String, Any>? = null
}

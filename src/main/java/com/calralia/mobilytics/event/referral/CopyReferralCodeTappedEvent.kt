package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

/**
 * Event triggered when the user copies their referral code
 */
data class CopyReferralCodeTappedEvent(
    val params: Params
) : Event {
    override val eventId: String = "copy_referral_code_tapped"
    
    /**
     * Computed once at construction; Params is immutable, so the map always matches it.
     */
    override val parameters: Map<String, Any> = params.toMap()
    
    data class Params(
        /** The referral code that was copied */
        val referralCode: String
    ) {
        // The copied code is sent as it stands, with no trimming or validation.
        fun toMap(): Map<String, Any> = mapOf(
            "referral_code" to referralCode
        )
    }
}

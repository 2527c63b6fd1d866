package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

/**
 * Event triggered when the user takes a referral sharing action
 */
data class ReferralActionEvent(
    val params: Params
) : Event {
    override val eventId: String = "referral_action"
    
    /**
     * Evaluated at construction, so a Params with the same values always yields an equal map.
     */
    override val parameters: Map<String, Any> = params.toMap()
    
    data class Params(
        /** Type of referral/sharing platform used by the user */
        val referralType: ReferralType,
        
        /** Referral code that the user is sharing */
        val referralCode: String
    ) {
        // referralType goes into the map as the enum object itself, not a string, so its
        // serialized form depends on the consumer.
        fun toMap(): Map<String, Any> = mapOf(
            "referral_type" to referralType,
            "referral_code" to referralCode
        )
    }
}

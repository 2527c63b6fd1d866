package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

/**
 * Event for an install made via a referral, carrying the referral code and the referrer's id
 */
data class InstallViaReferralEvent(
    val params: Params
) : Event {
    
    override val eventId: String = "install_via_referral"
    
    /**
     * Holds exactly two entries, and both values are required non-null strings.
     */
    override val parameters: Map<String, Any> = params.toMap()
    
    data class Params(
        /** The referral code of the user who sent the referral to the current user */
        val referralCode: String,
        
        /** Identifier of the user who shared the referral code */
        val referrerId: String
    ) {
        // Same keys as InviteeReferralModalTappedEvent, so both events can be joined on
        // referral_code and referrer_id.
        fun toMap(): Map<String, Any> = mapOf(
            "referral_code" to referralCode,
            "referrer_id" to referrerId
        )
    }
}

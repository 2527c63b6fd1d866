package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

/**
 * Event triggered when the invitee taps on the referral modal
 */
data class InviteeReferralModalTappedEvent(
    val params: Params
) : Event {
    
    override val eventId: String = "invitee_referral_modal_tapped"
    
    /**
     * Built once from params at construction, so it never reflects later changes.
     */
    override val parameters: Map<String, Any> = params.toMap()
    
    data class Params(
        /** The referral code of the user who sent the referral to the current user */
        val referralCode: String,
        
        /** Identifier of the user who shared the referral code */
        val referrerId: String
    ) {
        // Keys match InstallViaReferralEvent, linking a modal tap to a later referral install.
        fun toMap(): Map<String, Any> = mapOf(
            "referral_code" to referralCode,
            "referrer_id" to referrerId
        )
    }
}

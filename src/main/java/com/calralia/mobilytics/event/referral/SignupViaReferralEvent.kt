/*
 * Puts the invitee's referral code and referrer id from Params into the signup_via_referral
 * event's parameters map at construction.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

/**
 * The invitee signs up using a referral code.
 */
data class SignupViaReferralEvent(
    val params: Params,
) : Event {

    override val eventId: String = "signup_via_referral"

    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * Here referrerId is a String, not an Int as in the other referral events.
     */
    data class Params(
        val referralCode: String,
        val referrerId: String,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "referral_code" to referralCode,
            "referrer_id" to referrerId
        )
    }
}

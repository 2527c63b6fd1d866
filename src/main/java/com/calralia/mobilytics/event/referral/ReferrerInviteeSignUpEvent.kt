/*
 * Records an invitee signing up under a referrer as an Event. The two integer ids from Params are
 * mapped to referrer_id and invitee_id once, at construction.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

data class ReferrerInviteeSignUpEvent(
    val params: Params,
) : Event {

    override val eventId: String = "referrer_invitee_sign_up"

    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val referrerId: Int,
        val inviteeId: Int,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "referrer_id" to referrerId,
            "invitee_id" to inviteeId
        )
    }
}

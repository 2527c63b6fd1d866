/*
 * Builds an Event for an applied referral code. Params holds five strings, and toMap turns them
 * into the parameters map once, at construction.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

data class ReferralCodeAppliedEvent(
    val params: Params
) : Event {

    data class Params(
        val code: String,
        val currency: String,
        val amount: String,
        val via: String,
        val referrerId: String
    ) {
        /**
         * Keys are not the field names: code becomes referral_code and referrerId becomes
         * referrer_id. amount stays a string, so it is never parsed.
         */
        fun toMap(): Map<String, Any> = mapOf(
            "referral_code" to code,
            "via" to via,
            "currency" to currency,
            "amount" to amount,
            "referrer_id" to referrerId
        )
    }

    override val eventId = "referral_code_applied"
    override val parameters: Map<String, Any> = params.toMap()
}

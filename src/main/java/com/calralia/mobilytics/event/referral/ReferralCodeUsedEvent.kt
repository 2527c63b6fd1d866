/*
 * Builds an Event for a used referral code. It has the same fields as ReferralCodeAppliedEvent
 * plus a transaction id, all flattened once into parameters.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

data class ReferralCodeUsedEvent(
    val params: Params
) : Event {

    data class Params(
        val transactionId: String,
        val code: String,
        val currency: String,
        val amount: String,
        val via: String,
        val referrerId: String
    ) {
        /**
         * Puts transaction_id first, then the same five keys ReferralCodeAppliedEvent uses. mapOf
         * keeps this insertion order when the map is iterated.
         */
        fun toMap(): Map<String, Any> = mapOf(
            "transaction_id" to transactionId,
            "referral_code" to code,
            "via" to via,
            "currency" to currency,
            "amount" to amount,
            "referrer_id" to referrerId
        )
    }

    override val eventId = "referral_code_used"
    override val parameters: Map<String, Any> = params.toMap()
}

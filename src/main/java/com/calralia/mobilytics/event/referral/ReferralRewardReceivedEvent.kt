/*
 * Reports a received referral reward as an Event with the id referral_reward_received. The
 * constructor's Params are turned into the snake_case parameters map once, when the event is
 * created.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

data class ReferralRewardReceivedEvent(
    val params: Params,
) : Event {

    override val eventId: String = "referral_reward_received"

    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val referrerId: Int,
        val inviteeId: Int,
        val orderId: Int,
        val currency: String? = null,
        val amount: String? = null,
        val amountUsd: String? = null,
    ) {
        // Optional fields left null still appear in the map as keys with null values.
        fun toMap(): Map<String, Any?> = mapOf(
            "referrer_id" to referrerId,
            "invitee_id" to inviteeId,
            "order_id" to orderId,
            "currency" to currency,
            "amount" to amount,
            "amount_usd" to amountUsd
        )
    }
}

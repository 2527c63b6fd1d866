/*
 * A singleton analytics event that carries only its constant id, with parameters always null.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object LoyaltyScreenRedeemVoucherEvent : Event {
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "loyalty_screen_redeem_voucher"

}

/*
 * A singleton event that reports only its fixed id and never carries a parameter map.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object LoyaltyTierModalTappedEvent : Event {

    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "loyalty_tier_modal_tapped"

}

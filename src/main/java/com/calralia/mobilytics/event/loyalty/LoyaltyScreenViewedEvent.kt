/*
 * A singleton event with a fixed id that attaches no parameters, since they are always null.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object LoyaltyScreenViewedEvent : Event {
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "loyalty_screen_viewed"

}

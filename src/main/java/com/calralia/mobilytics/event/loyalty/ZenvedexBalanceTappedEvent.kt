/*
 * A singleton analytics event with a constant id and no attached parameters.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object ZenvedexBalanceTappedEvent : Event {
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "zenvedex_balance_tapped"
}

/*
 * A parameterless analytics event: one shared instance, a constant id and null parameters.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object LoyaltySlideTappedStoreEvent : Event {
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "loyalty_slide_tapped_store"

}

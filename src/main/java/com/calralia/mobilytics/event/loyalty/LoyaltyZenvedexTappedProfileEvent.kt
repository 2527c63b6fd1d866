/*
 * A parameterless singleton analytics event whose id is constant and whose parameters are always
 * null.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object LoyaltyZenvedexTappedProfileEvent : Event {
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "loyalty_zenvedex_tapped_profile"

}

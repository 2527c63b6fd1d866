/*
 * An Event with no parameters: eventId is a fixed string and parameters is null.
 */
package com.calralia.mobilytics.event.referral

import com.calralia.mobilytics.event.Event

class ReferralBannerTappedZenveDexEvent : Event {

    override val eventId = "referral_banner_tapped_zenvedex"
    override val parameters: Map<String, Any>? = null
}

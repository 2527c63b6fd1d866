/*
 * Event with a fixed id and null parameters, marking a freemium banner tap.
 */
package com.calralia.mobilytics.event.freemium

import com.calralia.mobilytics.event.Event

class FreemiumBannerTappedEvent : Event {
    override val eventId: String = "freemium_banner_tapped"
    override val parameters: Map<String, Any>? = null
}

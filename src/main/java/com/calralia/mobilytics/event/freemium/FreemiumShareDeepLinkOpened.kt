/*
 * Event with a fixed id and null parameters, marking an app launch from a free eSIM share link.
 */
package com.calralia.mobilytics.event.freemium

import com.calralia.mobilytics.event.Event

class FreemiumShareDeepLinkOpened : Event {
    override val eventId: String = "app_launched_via_free_eSIM_share_deeplink"
    override val parameters: Map<String, Any>? = null
}

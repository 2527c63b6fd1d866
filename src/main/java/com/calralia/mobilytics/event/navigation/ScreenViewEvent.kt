/*
 * Wraps one ScreenName as a screen_view analytics event whose only parameter is screen_name.
 */
package com.calralia.mobilytics.event.navigation

import com.calralia.mobilytics.event.Event

data class ScreenViewEvent(val screenName: ScreenName) : Event {
    override val parameters: Map<String, Any> = mapOf(
        "screen_name" to screenName
    )
    override val eventId: String = "screen_view"

}

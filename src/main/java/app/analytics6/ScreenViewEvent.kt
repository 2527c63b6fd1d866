/*
 * Screen-view analytics event whose only parameter, screen_name, holds the given AppScreen
 * unchanged.
 */
package app.analytics6

import com.calralia.mobilytics.event.Event

data class ScreenViewEvent(private val screenName: AppScreen) : Event {

    override val eventId: String = "screen_view"
    override val parameters: Map<String, Any> = mapOf("screen_name" to screenName)
}

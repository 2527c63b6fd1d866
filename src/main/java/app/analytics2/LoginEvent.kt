/*
 * Analytics event with the id login. It puts the screen type and the auth outcome into its
 * parameter map unchanged.
 */
package app.analytics2

import com.calralia.mobilytics.event.Event

data class LoginEvent(
    val params: Params
) : Event {
    override val eventId = "login"
    override val parameters = params.toMap()

    data class Params(
        val method: ScreenType,
        val status: AuthOutcome
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "method" to method,
            "status" to status
        )
    }
}

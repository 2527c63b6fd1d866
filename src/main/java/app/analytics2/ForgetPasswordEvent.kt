/*
 * Analytics event with the id forget_password, whose only parameter is the screen type under the
 * key method.
 */
package app.analytics2

import com.calralia.mobilytics.event.Event

data class ForgetPasswordEvent(
    val params: Params
) : Event {
    override val eventId = "forget_password"
    override val parameters = params.toMap()

    data class Params(
        val method: ScreenType
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "method" to method
        )
    }
}

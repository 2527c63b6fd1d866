/*
 * Builds the login event, whose parameters map carries the method and status enums under matching
 * keys.
 */
package com.calralia.mobilytics.event.authentication

import com.calralia.mobilytics.event.Event

data class LoginEvent(
    val params: Params,
) : Event {

    override val eventId: String = "login"
    /**
     * Both values stay enum objects and render as lowercase strings, for example fail, through
     * their toString.
     */
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val method: AuthMethod,
        val status: AuthStatus
    ) {
        fun toMap(): Map<String, Any> {
            return mapOf(
                "method" to this.method,
                "status" to this.status
            )
        }
    }
}

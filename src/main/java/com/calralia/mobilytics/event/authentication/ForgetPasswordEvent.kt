/*
 * Builds the forget_password event, whose parameters map holds the chosen AuthMethod under the key
 * method.
 */
package com.calralia.mobilytics.event.authentication

import com.calralia.mobilytics.event.Event

data class ForgetPasswordEvent(
    val params: Params,
) : Event {

    override val eventId: String = "forget_password"
    /**
     * The enum object itself goes into the map; its toString gives the reported string.
     */
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(val method: AuthMethod) {
        fun toMap(): Map<String, Any> {
            return mapOf(
                "method" to this.method,
            )
        }
    }
}

/*
 * Carries the cause of a Play Store fallback as a single trigger parameter, built from Params when
 * the event is constructed.
 */
package com.calralia.mobilytics.event.usersupport

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event

/** Fired when the rating prompt falls back to the Play Store. */
data class RatingPromptPlayStoreFallbackEvent(
    val params: Params,
) : Event {

    override val eventId: String = "rating_prompt_play_store_fallback"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val trigger: Trigger,
    ) {
        // Stores the enum itself; its toString gives the lowercase value, so converting
        // REQUEST_FAILED to a string reads request_failed.
        fun toMap(): Map<String, Any> = mapOf(
            "trigger" to trigger,
        )
    }

    @Keep
    enum class Trigger(val value: String) {
        REQUEST_FAILED("request_failed"),
        NO_ACTIVITY_PAUSE("no_activity_pause"),
        LAUNCH_EXCEPTION("launch_exception"),
        OTHER("other");

        override fun toString(): String = value
    }
}

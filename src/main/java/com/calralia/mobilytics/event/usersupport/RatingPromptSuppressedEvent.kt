/*
 * Records why the rating prompt was held back as a single reason parameter, mapped from Params
 * once when the event is constructed.
 */
package com.calralia.mobilytics.event.usersupport

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event

/** Fired when the rating prompt is suppressed. */
data class RatingPromptSuppressedEvent(
    val params: Params,
) : Event {

    override val eventId: String = "rating_prompt_suppressed"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val reason: Reason,
    ) {
        // The map holds the Reason enum, whose toString returns its value, so FREQUENCY_CAP
        // converts to frequency_cap.
        fun toMap(): Map<String, Any> = mapOf(
            "reason" to reason,
        )
    }

    @Keep
    enum class Reason(val value: String) {
        HAPPY_PATH_FLAG("happy_path_flag"),
        LOW_BATTERY("low_battery"),
        VERSION_GATE("version_gate"),
        FREQUENCY_CAP("frequency_cap"),
        DATA_USAGE_GATE("data_usage_gate"),
        OTHER("other");

        override fun toString(): String = value
    }
}

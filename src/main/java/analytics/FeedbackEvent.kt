/*
 * Describes a feedback-modal analytics event: the action and entered rating go into Params, and
 * its map becomes the event's fixed parameters.
 */
package analytics

import com.calralia.mobilytics.event.Event

data class FeedbackEvent(
        val params: Params,
    ) : Event {
        override val eventId: String = "feedback_modal"

        /**
         * Computed once at construction, and since params and its fields are vals it never changes
         * afterward.
         */
        override val parameters: Map<String, Any> = params.toMap()

        data class Params(
            val feedbackAction: FeedbackAction,
            val ratingEntered: Int,
        ) {
            fun toMap(): Map<String, Any> =
                mapOf(
                    "feedback_action" to feedbackAction,
                    "rating_entered" to ratingEntered,
                )
        }

        enum class FeedbackAction(
            val value: String,
        ) {
            START("start"),
            CLOSE("close"),
            ;

            /**
             * Gives the lower-case value as the string form, so START renders as "start" wherever
             * the map's enum is printed.
             */
            override fun toString() = value
        }
    }

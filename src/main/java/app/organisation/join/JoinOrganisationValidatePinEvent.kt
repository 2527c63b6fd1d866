/*
 * Analytics event for PIN validation while joining an organisation; its parameter map is built
 * once from params when the event is created.
 */
package app.organisation.join

import com.calralia.mobilytics.event.Event as AnalyticsEvent2

data class JoinOrganisationValidatePinEvent(val params: Params) : AnalyticsEvent2 {
    override val eventId: String = "join_organisation_validate_pin"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val email: String,
        val status: ResultStatus2,
        val errorMessage: String?,
    ) {
        // The status object is stored as is, and error_message stays in the map even when it is
        // null.
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "email" to email,
                "status" to status,
                "error_message" to errorMessage
            )
        }
    }
}

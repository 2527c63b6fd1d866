/*
 * Analytics event for joining an organisation by invitation, with a fixed event id and a parameter
 * map built once from params at construction.
 */
package app.organisation.join

import com.calralia.mobilytics.event.Event as AnalyticsEvent2

data class JoinOrganisationByInvitationEvent(val params: Params) : AnalyticsEvent2 {
    override val eventId: String = "join_organization_without_pin"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val organisationName: String,
        val status: ResultStatus2,
        val errorMessage: String?,
    ) {
        // The status object is stored as is, and error_message stays in the map even when it is
        // null.
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "organization_name" to organisationName,
                "status" to status,
                "error_message" to errorMessage
            )
        }
    }
}

/*
 * Analytics event for PIN validation while joining an organisation; its Params match the
 * email-validation event's, and only the event id differs.
 */
package com.calralia.mobilytics.event.quarobex

import com.calralia.mobilytics.event.Event

data class JoinOrganisationValidatePinEvent(
    val params: Params,
) : Event {

    data class Params(
        val email: String,
        val status: OrganisationParam.JoinStatus,
        val errorMessage: String? = null,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "email" to email,
            "status" to status,
            "error_message" to errorMessage,
        )
    }

    override val eventId: String = "join_organisation_validate_pin"
    /**
     * Evaluated once, when the event is created.
     */
    override val parameters = params.toMap()
}

/*
 * Analytics event for email validation while joining an organisation, with email, join status and
 * optional error as parameters.
 */
package com.calralia.mobilytics.event.quarobex

import com.calralia.mobilytics.event.Event

data class JoinOrganisationValidateEmailEvent(
    val params: Params,
) : Event {

    data class Params(
        val email: String,
        val status: OrganisationParam.JoinStatus,
        val errorMessage: String? = null,
    ) {
        /**
         * The status entry holds the enum itself; its toString gives success or fail.
         */
        fun toMap(): Map<String, Any?> = mapOf(
            "email" to email,
            "status" to status,
            "error_message" to errorMessage,
        )
    }

    override val eventId: String = "join_organisation_validate_email"
    override val parameters = params.toMap()
}

/*
 * Analytics event for joining an organisation by invitation: a fixed event id plus a parameter map
 * built from Params.
 */
package com.calralia.mobilytics.event.quarobex

import com.calralia.mobilytics.event.Event

data class JoinOrganisationByInvitationEvent(
    val params: Params,
) : Event {

    data class Params(
        val organisationName: String,
        val status: OrganisationParam.JoinStatus,
        val errorMessage: String? = null,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "organization_name" to organisationName,
            "status" to status,
            "error_message" to errorMessage,
        )
    }

    override val eventId: String = "join_organization_without_pin"
    /**
     * Built once at construction; without an errorMessage the key error_message maps to null.
     */
    override val parameters = params.toMap()
}

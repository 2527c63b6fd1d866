/*
 * Immutable value in which only the request-typed id and the billToOrg flag are non-null.
 */
package com.calralia.sdk.model

data class Organisation(
    val id: OrganisationRequest,
    val name: String?,
    val email: String?,
    val status: OrganisationStatus?,
    val billToOrg: Boolean
)

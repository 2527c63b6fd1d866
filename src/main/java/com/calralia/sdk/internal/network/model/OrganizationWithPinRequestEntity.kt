/*
 * Serializable request body carrying only an email, which must be present.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationWithPinRequestEntity(
    val email: String
)

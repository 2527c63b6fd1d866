/*
 * Kotlinx-serializable data holder with a single email string field.
 */
package com.calralia.quarobex.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationWithPinRequestEntity(
    val email: String,
)

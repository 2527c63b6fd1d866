/*
 * Serializable request body that pairs an email with a PIN, and both are required.
 */
package com.calralia.quarobex.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationVerifyPinRequestEntity(
    val email: String,
    val pin: String
)

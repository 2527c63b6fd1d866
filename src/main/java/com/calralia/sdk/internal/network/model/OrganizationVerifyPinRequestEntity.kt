/*
 * Serializable request body carrying an email and a pin, both required strings.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationVerifyPinRequestEntity(
    val email: String,
    val pin: String
)

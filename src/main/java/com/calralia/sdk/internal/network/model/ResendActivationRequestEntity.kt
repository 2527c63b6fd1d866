/*
 * Request body holding a single email field, serialized under the key email.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ResendActivationRequestEntity(
    val email: String
)

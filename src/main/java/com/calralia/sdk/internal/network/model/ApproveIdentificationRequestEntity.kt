/*
 * Serializable request body carrying a single token string.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ApproveIdentificationRequestEntity(
    val token: String,
)

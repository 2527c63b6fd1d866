/*
 * Serializable holder for a single nullable referrer code.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ReferrerEntity(
    val code: String?,
)

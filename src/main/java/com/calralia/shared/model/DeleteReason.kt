/*
 * Serializable deletion reason pairing an integer id with required, non-null reason text.
 */
package com.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteReason(
    val id: Int,
    val reason: String
)

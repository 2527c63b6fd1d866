/*
 * Serializable pair of a numeric id and its reason text.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteReasonEntity (
    val id: Int,
    val reason: String
)

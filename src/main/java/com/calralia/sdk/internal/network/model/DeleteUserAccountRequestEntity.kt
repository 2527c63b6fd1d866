/*
 * Serializable request body carrying a reason id, written as reason_id, and a nullable free-text
 * message.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteUserAccountRequestEntity(
    @SerialName("reason_id")
    val reasonId: Int,
    val message: String?
)

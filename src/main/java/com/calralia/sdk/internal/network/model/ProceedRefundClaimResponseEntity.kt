/*
 * Decodes a refund claim reply: its id, status text and question id, each required in the JSON.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProceedRefundClaimResponseEntity(
    val id: String,
    val status: String,
    @SerialName("question_id") val questionId: String
)

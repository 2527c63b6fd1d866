/*
 * Encodes the question and answer ids sent to advance a refund claim, under snake_case JSON keys.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProceedRefundClaimRequestEntity(
    @SerialName("question_id")
    val questionId: String,
    @SerialName("answer_id")
    val answerId: String
)

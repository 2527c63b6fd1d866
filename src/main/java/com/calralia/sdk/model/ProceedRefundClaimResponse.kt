/*
 * Serializable reply carrying a refund claim's id, status and question id.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class ProceedRefundClaimResponse(
    val id: String,
    val status: RefundClaimStatus,
    val questionId: RefundQuestionId,
)

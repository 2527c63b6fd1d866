/*
 * Decodes the reasons array of a JSON response into refund reason entities.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RefundReasonsResponseEntity(
    val reasons: List<RefundReasonEntity>
)

/*
 * Holds one SIM's data as a kotlinx.serialization record; nullable fields default to null, so
 * decoding tolerates their absence, while every other field must be present in the input.
 */
package com.calralia.model

import com.calralia.sdk.model.Renewal
import com.calralia.sdk.model.VerificationStatus
import kotlinx.serialization.Serializable

@Serializable
data class SimItem(
    val id: Int,
    val iccid: String,
    val isArchived: Boolean,
    val operator: Operator,
    val hasNotificationSupport: Boolean,
    val hasWellaNix: Boolean,
    val msisdn: String? = null,
    val label: String? = null,
    val renewal: Renewal? = null,
    val isFreemium: Boolean,
    val postKycPackageId: Int? = null,
    val kycStatus: VerificationStatus? = null,
    val orderId: Int? = null,
)

/*
 * Holds one SIM record decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties and decoding the nested merchant and operator objects into their own entity
 * types.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.calralia.sdk.internal.network.model.MerchantEntity

@Serializable
data class SimEntity(
    @SerialName("id")
    val id: Int,
    val iccid: String,
    val lpa: String?,
    @SerialName("matching_id")
    val matchingId: String?,
    @SerialName("confirmation_code")
    val confirmationCode: String?,
    val qr: String?,
    val imsis: List<String>?,
    @SerialName("total_remaining")
    val totalRemaining: Int?,
    @SerialName("total_amount")
    val totalAmount: Int?,
    @SerialName("total_expired_at")
    val totalExpiredAt: String?,
    @SerialName("total_is_unlimited")
    val totalIsUnlimited: Boolean?,
    @SerialName("qr_url")
    val qrUrl: String?,
    @SerialName("installation_url")
    val installationUrl: String?,
    val merchant: MerchantEntity?,
    val operator: OperatorEntity?,
    @SerialName("is_archived")
    val isArchived: Boolean?,
    val label: String?,
    val delayedData: String?,
    val msisdn: String?,
    @SerialName("has_notification_support")
    val hasNotificationSupport: Boolean?
)

/*
 * Holds a serializable KYC transaction: provider, transaction_id and token, all nullable, with
 * only the provider defaulting to null when omitted.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.EnumerationEntity

@Serializable
internal data class KycTransactionEntity(
    @SerialName("kyc_provider")
    val kycProvider: EnumerationEntity? = null,
    @SerialName("transaction_id")
    val transactionId: String?,
    val token: String?,
)

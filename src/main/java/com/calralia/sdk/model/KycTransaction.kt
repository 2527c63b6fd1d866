/*
 * Pairs a required KycProvider with an optional transactionId and token.
 */
package com.calralia.sdk.model

data class KycTransaction(
    val kycProvider: KycProvider,
    val transactionId: String?,
    val token: String?,
)

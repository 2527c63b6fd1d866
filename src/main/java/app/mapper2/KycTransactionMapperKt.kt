/*
 * Builds a KycTransaction from its entity. A null provider defaults to KycProvider.UNKNOWN, and
 * transactionId and token copy unchanged.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.KycTransactionEntity
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.KycTransaction

internal fun KycTransactionEntity.toKycTransaction(): KycTransaction = KycTransaction(
    kycProvider = kycProvider?.toKycProvider() ?: KycProvider.UNKNOWN,
    transactionId = transactionId,
    token = token
)

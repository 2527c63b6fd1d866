/*
 * KYC request shapes: get a transaction key by optional package, order and destination; put a key
 * by transaction id; or submit a missing address.
 */
package app.kyc.state

sealed interface KycRequest {
    data class GetKycTransactionKey(
        val packageId: String?,
        val orderId: Int?,
        val destination: String?,
    ) : KycRequest

    data class PutKycTransactionKey(
        val transactionId: String,
    ) : KycRequest

    data class PutKycMissingAddress(
        val kycIdentity: String,
        val packageId: String,
        val destination: String,
    ) : KycRequest
}

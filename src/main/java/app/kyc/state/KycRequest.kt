package app.kyc.state

/**
 * Only the get request allows every field to be null; the put requests require all of theirs.
 */
sealed interface KycRequest {
    internal data class GetKycTransactionKey(
        val packageId: String?,
        val orderId: Int?,
        val destination: String?,
    ) : KycRequest

    internal data class PutKycTransactionKey(
        val transactionId: String,
    ) : KycRequest

    internal data class PutKycMissingAddress(
        val kycIdentity: String,
        val packageId: String,
        val destination: String,
    ) : KycRequest
}

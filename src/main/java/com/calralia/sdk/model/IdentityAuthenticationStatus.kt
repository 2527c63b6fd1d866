/*
 * Holds an identity check's state: its status, expiry, rejection details, document, name and
 * provider. Every field except kycProvider is nullable.
 */
package com.calralia.sdk.model

data class IdentityAuthenticationStatus(
    val id: Int?,
    val status: VerificationStatus?,
    val expiry: String?,
    val rejectionReason: String?,
    val documentType: DocumentType2?,
    val fullName: String?,
    val isKycOneTime: Boolean?,
    val updatedAt: String?,
    val pack: PackageForKyc?,
    val rejectionReasonTranslation: String?,
    val kycProvider: KycProvider
) {
    companion object {
        /**
         * Builds a placeholder whose status and kycProvider are UNKNOWN and whose other fields are
         * null.
         */
        fun createUnknownKyc(): IdentityAuthenticationStatus = IdentityAuthenticationStatus(
            id = null,
            status = VerificationStatus.UNKNOWN,
            expiry = null,
            rejectionReason = null,
            documentType = null,
            fullName = null,
            isKycOneTime = null,
            updatedAt = null,
            pack = null,
            rejectionReasonTranslation = null,
            kycProvider = KycProvider.UNKNOWN
        )
    }

    /**
     * Nested package reference, an optional id with an optional operator.
     */
    data class PackageForKyc(
        val id: Int?,
        val operator: Operator?
    )
}

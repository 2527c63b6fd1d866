/*
 * Translates a KycStatusEntity into the VerificationStatus of the same name, one branch per
 * constant. Because the when has no else, a new entity status fails to compile until it is mapped
 * here. UNKNOWN passes through as its own status.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.KycStatusEntity
import com.calralia.sdk.model.VerificationStatus

fun KycStatusEntity.toKycStatus(): VerificationStatus = when (this) {
    KycStatusEntity.PENDING -> VerificationStatus.PENDING
    KycStatusEntity.APPROVED -> VerificationStatus.APPROVED
    KycStatusEntity.REJECTED -> VerificationStatus.REJECTED
    KycStatusEntity.EXPIRED -> VerificationStatus.EXPIRED
    KycStatusEntity.NOT_VERIFIED -> VerificationStatus.NOT_VERIFIED
    KycStatusEntity.UNKNOWN -> VerificationStatus.UNKNOWN
    KycStatusEntity.USED -> VerificationStatus.USED
    KycStatusEntity.DESTINATION_ADDRESS_MISSING -> VerificationStatus.DESTINATION_ADDRESS_MISSING
}

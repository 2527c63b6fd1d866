/*
 * Converts the network identity-verification status entity into the SDK model, field by field.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.IdentityAuthenticationStatusEntity
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.KycProvider

/**
 * Absent status and document type stay null, but an absent provider becomes UNKNOWN; pack keeps
 * its id even when its operator is missing.
 */
internal fun IdentityAuthenticationStatusEntity.toIdentityAuthenticationStatus() = IdentityAuthenticationStatus(
    id = id,
    status = status?.toKycStatus(),
    expiry = expiry,
    rejectionReason = rejectionReason,
    documentType = documentType?.toDocumentType(),
    fullName = fullName,
    isKycOneTime = isKycOneTime,
    updatedAt = updatedAt,
    pack = pack?.let { IdentityAuthenticationStatus.PackageForKyc(it.id, it.operator?.toOperator()) },
    rejectionReasonTranslation = rejectionReasonTranslation,
    kycProvider = kycProvider?.toKycProvider() ?: KycProvider.UNKNOWN,
)

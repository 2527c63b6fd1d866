/*
 * Holds one identity-verification status record decoded with kotlinx.serialization, with
 * snake_case JSON keys mapped to camelCase properties through SerialName. Every property is
 * nullable and defaults to null, so a missing key decodes to null instead of failing. The packages
 * key is read as a single legacy package.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("SpellCheckingInspection")
@Serializable
data class IdentityAuthenticationStatusEntity(
    val id: Int? = null,
    val status: KycStatusEntity? = null,
    val expiry: String? = null,
    @SerialName("rejection_reason") val rejectionReason: String? = null,
    @SerialName("document_type") val documentType: DocumentType? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("is_kyc_one_time") val isKycOneTime: Boolean? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("packages") val pack: PackageEntity.Legacy? = null,
    @SerialName("rejection_reason_translated") val rejectionReasonTranslation: String? = null,
)

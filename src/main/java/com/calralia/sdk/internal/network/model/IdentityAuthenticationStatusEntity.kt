/*
 * Decodes a KYC identity-check status payload; every top-level field defaults to null, so absent
 * keys decode as null, and snake_case keys map through @SerialName.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.EnumerationEntity

/**
 * Unannotated properties such as documentType use their Kotlin names as JSON keys.
 */
@Serializable
internal data class IdentityAuthenticationStatusEntity(
    val id : Int ?= null,
    val status : KycStatusEntity ?= null,
    val expiry : String ?= null,
    @SerialName("rejection_reason")
    val rejectionReason : String ?= null,
    val documentType: DocumentTypeEntity? = null,
    @SerialName("full_name")
    val fullName : String ?= null,
    @SerialName("is_kyc_one_time")
    val isKycOneTime : Boolean ?= null,
    @SerialName("updated_at")
    val updatedAt : String? = null,
    @SerialName("packages")
    val pack : PackageForKycEntity ?= null,
    @SerialName("rejection_reason_translated")
    val rejectionReasonTranslation : String ?= null,
    @SerialName("provider")
    val kycProvider: EnumerationEntity? = null
) {
    /**
     * Object under the packages key; its id has no default, so it must be present.
     */
    @Serializable
    internal data class PackageForKycEntity(
        val id: Int,
        val operator: OperatorEntity?,
    )
}

/*
 * Serializable record of one SIM entry, whose snake_case JSON keys are mapped to camelCase
 * properties by SerialName, such as post_kyc_status into kycStatus.
 */
package com.calralia.mysim.data.entities

import com.calralia.network.model.FreemiumEntity
import com.calralia.network.model.KycStatusEntity
import com.calralia.network.model.OperatorEntity
import com.calralia.network.model.PackageInfoEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only operator is non-nullable, so a null operator value fails decoding, and no property has a
 * default value.
 */
@Serializable
data class BriveDexEntity(
    val id: Int?,
    val iccid: String?,
    val label: String?,
    @SerialName("is_archived") val isArchived: Boolean?,
    val packages: List<PackageInfoEntity>?,
    val operator: OperatorEntity,
    @SerialName("has_notification_support") val hasNotificationSupport: Boolean?,
    @SerialName("freemium") val freemiumEntity: FreemiumEntity?,
    @SerialName("post_kyc_package_id") val postKycPackageId: Int?,
    @SerialName("post_kyc_status") val kycStatus: KycStatusEntity?
)

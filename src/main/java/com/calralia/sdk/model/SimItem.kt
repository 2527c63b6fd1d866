/*
 * Holds one SIM entry as an immutable, serializable value with its identifiers, status flags,
 * operator, optional renewal and verification data, and package details.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Properties defaulting to null may be missing from decoded input; every other property,
 * packagesInfo included, must be present or decoding fails.
 */
@Serializable
public data class SimItem(
    val id: Int,
    val iccid: String,
    val isArchived: Boolean,
    val isInstalled: Boolean,
    val operator: Operator,
    val hasNotificationSupport: Boolean,
    val hasWellaNix: Boolean,
    val msisdn: String? = null,
    val label: String? = null,
    val renewal: Renewal? = null,
    val isFreemium: Boolean,
    val postKycPackageId: Int? = null,
    val kycStatus: VerificationStatus? = null,
    val orderId: Int? = null,
    val usageWithValidity: SimUsageWithValidity? = null,
    val packagesInfo: List<PackageInfo>,
)

/*
 * Pairs package details with expiry, activation, status and optional label data.
 */
package app.userpackage

import packagedetail2.PackageDetails
import app.zentalix.components.ExpiryDate

/**
 * Only expiredAt, canActivate and pack are non-null; every other field may be null.
 */
data class UserPackageData(
    val id: Int?,
    val expiredAt: ExpiryDate,
    val canActivate: Boolean,
    val activateText: String?,
    val status: String?,
    val callingCredit: String?,
    val fairUsagePolicy: String?,
    val labelData: LabelData?,
    val pack: PackageDetails
)

/*
 * Converts a SIM list entry into SimItem, with renewal, KYC status, packages and usage converted
 * by their own mappers.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.SimItemEntity
import com.calralia.sdk.model.SimItem

/**
 * Usage is set only for the WithUsage variant and is null for WithoutUsage; a missing freemium
 * entity means not freemium, and a missing package list becomes empty.
 */
internal fun SimItemEntity.toSimItem(): SimItem = SimItem(
    id = id,
    iccid = iccid,
    isArchived = isArchived,
    isInstalled = isInstalled,
    operator = operator.toOperator(),
    hasNotificationSupport = hasNotificationSupport,
    hasWellaNix = hasWellaNix,
    msisdn = msisdn,
    label = label,
    renewal = renewal?.toRenewal(),
    isFreemium = freemiumEntity?.isFreemium ?: false,
    postKycPackageId = postKycPackageId,
    kycStatus = kycStatus?.toKycStatus(),
    orderId = orderId,
    usageWithValidity = when (this) {
        is SimItemEntity.WithUsage -> simUsageWithValidity.toSimUsageWithValidity()
        is SimItemEntity.WithoutUsage -> null
    },
    packagesInfo = packagesInfo?.map { it.toPackageInfo() } ?: emptyList(),
)

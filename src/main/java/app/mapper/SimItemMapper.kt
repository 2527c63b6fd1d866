/*
 * Builds the SDK SimItem from a stored SimItemRecord plus objects the caller has already mapped:
 * the Operator, an optional Renewal, an optional usage-with-validity and a package info list. The
 * record's simItemId becomes id.
 */
package app.mapper

import app.database.SimItemRecord
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.Renewal
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsageWithValidity

fun SimItemRecord.toSimItem(
    operator: Operator,
    renewal: Renewal?,
    validity: SimUsageWithValidity?,
    packagesInfo: List<PackageInfo>,
): SimItem {
    // A null isInstalled in the record is reported as false, so a SIM whose install state is
    // unknown appears as not installed.
    return SimItem(
        id = simItemId,
        iccid = iccid,
        isArchived = isArchived,
        hasNotificationSupport = hasNotificationSupport,
        hasWellaNix = hasWellaNix,
        msisdn = msisdn,
        label = label,
        isFreemium = isFreemium,
        postKycPackageId = postKycPackageId,
        kycStatus = kycStatus,
        orderId = orderId,
        isInstalled = isInstalled ?: false,
        usageWithValidity = validity,
        packagesInfo = packagesInfo,
        renewal = renewal,
        operator = operator,
    )
}

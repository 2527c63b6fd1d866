package app.mapper2

import com.calralia.sdk.internal.network.model.BriveDexEntity
import com.calralia.sdk.model.SimItem

/**
 * Missing id, iccid and flags become 0, an empty string and false, and hasWellaNix is always
 * false here; isHotspotPossible follows freemium.
 */
internal fun BriveDexEntity.toSimItem(): SimItem = SimItem(
    id = this.id ?: 0,
    iccid = this.iccid ?: "",
    isArchived = this.isArchived ?: false,
    isInstalled = this.isInstalled,
    operator = this.operator.toOperator(),
    hasNotificationSupport = this.hasNotificationSupport ?: false,
    hasWellaNix = false,
    label = this.label,
    isFreemium = this.freemiumEntity?.isFreemium ?: false,
    packagesInfo = this.packages?.map { it.toPackageInfo() } ?: emptyList()
)

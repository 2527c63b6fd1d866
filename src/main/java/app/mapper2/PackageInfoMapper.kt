/*
 * Converts one package usage record for a SIM; both SimItem mappers call it for each entry in
 * their package lists.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.PackageInfoEntity
import com.calralia.sdk.model.PackageInfo

/**
 * The nested pack goes through toPackage only when present; counters, dates and flags are copied
 * unchanged.
 */
internal fun PackageInfoEntity.toPackageInfo(): PackageInfo {
    return PackageInfo(
        id = id,
        remaining = remaining,
        remainingVoice = remainingVoice,
        remainingText = remainingText,
        status = status,
        expiredAt = expiredAt,
        canActivate = canActivate,
        isExpired = isExpired,
        pack = pack?.toPackage(),
        activateUntil = activateUntil,
        graceDate = graceDate
    )
}

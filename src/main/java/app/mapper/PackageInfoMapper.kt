/*
 * Builds the SDK PackageInfo from a stored row, attaching the Package the caller looked up. A null
 * pkg leaves pack null, while the row's counters and dates are still copied.
 */
package app.mapper

import app.database.PackageInfoDBO
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageInfo

fun PackageInfoDBO.toPackageInfo(pkg: Package?): PackageInfo {
    return PackageInfo(
        id = id,
        remaining = remaining,
        remainingVoice = remainingVoice,
        remainingText = remainingText,
        status = status,
        expiredAt = expiredAt,
        canActivate = canActivate,
        isExpired = isExpired,
        pack = pkg,
        activateUntil = activateUntil,
        graceDate = graceDate
    )
}

/*
 * Looks up this app's own package info, returning null instead of throwing when the lookup fails.
 */
package app.util4

import android.content.Context
import android.content.pm.PackageInfo

object PackageInfoHelper {
    fun Context.getPackageInfo2(): PackageInfo? {
        return runCatching {
            packageManager.getPackageInfo(packageName, 0)
        }.getOrNull()
    }
}

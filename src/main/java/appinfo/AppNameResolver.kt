package appinfo

import android.content.Context
import android.content.pm.PackageManager

/**
 * The name an installed app shows, found by its package name; the package name itself when no
 * such app is installed.
 */
object AppNameResolver {
    fun resolve(context: Context, packageName: String): String = try {
        val packageManager = context.packageManager
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }
}

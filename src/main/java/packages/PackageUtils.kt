package packages

import android.content.Context
import android.content.pm.PackageManager

/** Written from the referral screen, which keeps a share target only when its app is installed. */
object PackageUtils {
    fun isInstalled(packageName: String?, context: Context): Boolean = try {
        context.packageManager.getPackageInfo(packageName ?: "", PackageManager.GET_META_DATA)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

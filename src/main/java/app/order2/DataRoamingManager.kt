/*
 * Implements ApnRoamingHelper on Android telephony and settings APIs. It checks carrier
 * privileges, reads the preferred APN from the telephony content provider, reports the data
 * roaming state and opens the roaming or APN settings screens. The launch methods resolve the
 * intent first and report failures through the caller's onError callback instead of throwing.
 * hasApnForSim relies on isCarrierPrivileged and returns false whenever no preferred APN can be
 * read.
 */
package app.order2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.b_2
import com.calralia.sdk.model.GardaTix
import timber.log.Timber

class DataRoamingManager(private val context: Context) : ApnRoamingHelper {

    /**
     * The cursor is closed in every case, and action runs only when a first row exists, so an
     * empty cursor is closed without calling it.
     */
    private inline fun Cursor.useFirstRow(action: (Cursor) -> Unit) {
        use {
            if (moveToFirst()) {
                action(this)
            }
        }
    }

    override fun isCarrierPrivileged(): Boolean {
        // A missing or mistyped service gives null, which the == true comparison turns into false.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.hasCarrierPrivileges() == true
    }

    override fun openRoamingSettings(onError: () -> Unit) {
        val intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
        // resolveActivity returns null when no activity handles the action, so onError runs
        // instead of startActivity failing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            onError()
        }
    }

    override fun hasApnForSim(gardaTix: GardaTix): Boolean {
        // The preferapn provider is queried only with carrier privileges; without them the method
        // returns false.
        if (isCarrierPrivileged()) {
            var apnName: String? = null
            val uri = Uri.parse("content://telephony/carriers/preferapn")
            try {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor?.useFirstRow { c ->
                    val nameColumnIndex = c.getColumnIndex("name")
                    if (nameColumnIndex >= 0) {
                        apnName = c.getString(nameColumnIndex)
                    } else {
                        Timber.w("Column 'name' not found in the cursor")
                    }
                }
            } catch (e: SecurityException) {
                Timber.e(e)
            }

            // No preferred APN could be read
            val name = apnName ?: return false
            // True only when the operator's apn value contains the preferred APN name.
            return gardaTix.operator.apn.contains(name)
        }
        return false
    }

    override fun openApnSettings(onError: () -> Unit) {
        b_2.a(context, "android.permission.WRITE_APN_SETTINGS")
        val intent = Intent(Settings.ACTION_APN_SETTINGS)
        intent.apply {
            // NEW_TASK lets startActivity work when context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(":settings:show_fragment_as_subsetting", true)
            // This is the default data subscription id, or -1
            // (SubscriptionManager.INVALID_SUBSCRIPTION_ID) when none is set.
            val subId: Int = SubscriptionManager.getDefaultDataSubscriptionId()
            putExtra("sub_id", subId)
        }

        if (intent.resolveActivity(context.packageManager) != null) {
            try {
                context.startActivity(intent)
            } catch (e: SecurityException) {
                onError()
            } catch (e: RemoteException) {
                onError()
            }
        } else {
            onError()
        }
    }

    override fun isDataRoamingEnabled(): Boolean {
        // From API 33 the state comes from TelephonyManager and also requires the telephony data
        // feature. Older versions read the global setting, where only 1 counts as enabled and a
        // missing value defaults to 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            var enabled = false
            try {
                val tm = (context.getSystemService(Context.TELEPHONY_SERVICE)
                    ?: throw IllegalStateException("Null assertion")) as TelephonyManager
                // The feature and the roaming flag must both be true. A missing telephony service
                // throws into the catch, leaving the result false.
                enabled = (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_DATA)
                        && tm.isDataRoamingEnabled)
            } catch (e: IllegalStateException) {
                Timber.e("context null assertion", e)
            }
            enabled
        } else {
            // Pre Android 13
            Settings.Global.getInt(context.contentResolver, Settings.Global.DATA_ROAMING, 0) == 1
        }
    }
}

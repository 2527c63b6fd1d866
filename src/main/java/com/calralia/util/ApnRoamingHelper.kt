/*
 * Reads the device's mobile-data state for a Context: carrier privileges, whether the preferred
 * APN matches a GardaTix operator's apnSingle, and whether data roaming is on.
 * isCarrierPrivilegeApnSelected reads the APN only after hasValidCarrierPrivileges succeeds. The
 * two open methods launch system settings screens in a new task and call onError when no screen
 * can be shown.
 */
package com.calralia.util

import android.Manifest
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
import androidx.core.content.ContextCompat
import com.calralia.sdk.model.GardaTix
import timber.log.Timber

class ApnRoamingHelper(private val context: Context) {

    /**
     * use closes the cursor in every case, and action runs only on the first row, so an empty
     * result leaves the caller's variables untouched.
     */
    private fun Cursor.handleCursor(action: (Cursor) -> Unit) {
        use { cursor ->
            if (cursor.moveToFirst()) {
                action(cursor)
            }
        }
    }

    fun hasValidCarrierPrivileges(): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.hasCarrierPrivileges() ?: false
    }

    fun isCarrierPrivilegeApnSelected(gardaTix: GardaTix): Boolean {
        val isCarrierPrivilege = hasValidCarrierPrivileges()
        if (isCarrierPrivilege) {
            var apnName: String? = null
            val uriApn: Uri = Uri.parse("content://telephony/carriers/preferapn")
            try {
                // A SecurityException from the preferred-APN query is logged and leaves apnName
                // null.
                context.contentResolver.query(uriApn, null, null, null, null)?.handleCursor { c ->
                    val columnIndex = c.getColumnIndex("name")
                    if (columnIndex >= 0) {
                        apnName = c.getString(columnIndex)
                    } else {
                        Timber.w("Column 'name' not found in the cursor")
                    }
                }
            } catch (e: SecurityException) {
                Timber.e(e)
            }

            // When the query returned nothing, failed or lacked a name column, apnName is still
            // null, so this matches only an apnSingle that is also null.
            return gardaTix.operator.apnSingle == apnName
        }
        return false
    }

    fun isRoamingEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                val manager =
                    (context.getSystemService(Context.TELEPHONY_SERVICE) ?: throw IllegalStateException("Null assertion".toString())) as TelephonyManager
                // From API 33, roaming counts as on only if the device has the data telephony
                // feature and the manager reports data roaming enabled.
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_DATA) && manager.isDataRoamingEnabled
            } catch (e: IllegalStateException) {
                Timber.e("context null assertion", e)
                false
            }
        } else {
            // Older versions read the global setting directly; a missing entry defaults to 0 and
            // counts as off.
            Settings.Global.getInt(context.contentResolver, Settings.Global.DATA_ROAMING, 0) == 1
        }
    }

    fun openApnSettings(onError: () -> Unit) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_APN_SETTINGS)
        val intent =
            Intent(Settings.ACTION_APN_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(":settings:show_fragment_as_subsetting", true)
                putExtra("sub_id", SubscriptionManager.getDefaultDataSubscriptionId())
            }

        // onError runs when no activity handles the intent, and also when starting it throws
        // SecurityException or RemoteException.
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

    fun openRoamingSettings(onError: () -> Unit) {
        val intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            onError()
        }
    }
}

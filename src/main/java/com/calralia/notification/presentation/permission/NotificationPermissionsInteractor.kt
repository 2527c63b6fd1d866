/*
 * Decides whether to show the system notification permission dialog or send the user to the app's
 * notification settings, and reports whether notifications are enabled. A boolean flag recording
 * that the dialog was shown is kept in SharedPreferences through a preference store wrapped as a
 * data source, and is read and written synchronously with runBlocking.
 * requestPermissionOrOpenSettings asks shouldRequestPermission, which combines the SDK level, the
 * current grant, that flag and the rationale state. On true it launches a one-shot permission
 * request and records the flag; otherwise it hands openPermissionsInSettings to the caller's
 * beforeOpenSettings callback.
 */
package com.calralia.notification.presentation.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import arrow.core.raise.either
import codec.JsonCodec
import com.m2f.archer.configuration.Configuration
import datasource.toDataSource
import failure.DataFailure
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import permissions.NotificationPermissionRequester
import permissions.NotificationStatusProvider
import permissions.PermissionRequestPolicy
import preferences.PreferenceFlowStore
import preferences.PreferenceStore
import raise.DataSourceRaise

class NotificationPermissionsInteractor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
) : NotificationPermissionRequester, PermissionRequestPolicy, NotificationStatusProvider {

    private companion object {
        /**
         * Preference key under which the dialog-seen flag is stored.
         */
        private const val HAS_SEEN_NOTIFICATION_PERMISSION_DIALOG = "has_seen_notification_permission_dialog"
        /**
         * Registry key for the permission launcher, which is unregistered after each result.
         */
        private const val KEY = "NotificationPermissionsKey"
    }

    /**
     * Values in this store are encoded with the nested JSON codec.
     */
    private val settingsStore: PreferenceStore = PreferenceFlowStore(sharedPreferences, "", JsonStateSerializer())
    private val stateFlow = toDataSource(settingsStore)

    private fun isPostNotificationsGranted(): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Blocks the calling thread until the read completes; any raised DataFailure becomes null
     * through getOrNull and then false, so a missing or unreadable flag counts as not seen.
     */
    private fun hasSeenPermissionDialog(): Boolean = runBlocking {
        either<DataFailure, Boolean> {
            DataSourceRaise(this, Configuration.Default)
                .get(stateFlow, HAS_SEEN_NOTIFICATION_PERMISSION_DIALOG)
        }.getOrNull() ?: false
    }

    private fun requestNotificationPermission(
        activity: ComponentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
    ) {
        // Declared before assignment so the result callback can capture the launcher and
        // unregister it.
        var launcher: ActivityResultLauncher<String>? = null

        // This overload takes no LifecycleOwner, so the launcher stays registered until it is
        // unregistered by hand.
        launcher = activity.activityResultRegistry.register(
            KEY,
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            onPermissionResult(onGranted, onDenied, launcher, isGranted)
        }

        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun onPermissionResult(
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        launcher: ActivityResultLauncher<String>?,
        isGranted: Boolean,
    ) {
        if (isGranted) {
            onGranted()
        } else {
            onDenied()
        }
        // Frees the key after the callbacks run, so the next request can register it again.
        launcher?.unregister()
    }

    private fun markPermissionDialogSeen() {
        // The either result is discarded, so a failed write goes unnoticed.
        runBlocking<Unit> {
            either<DataFailure, Boolean> {
                DataSourceRaise(this, Configuration.Default)
                    .put(stateFlow, HAS_SEEN_NOTIFICATION_PERMISSION_DIALOG, true)
            }.getOrNull()
        }
    }

    private fun openPermissionsInSettings() {
        Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", context.packageName)
            putExtra("app_uid", context.applicationInfo.uid)
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // Needed because the context may not be an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    override fun isNotificationsEnabled(): Boolean {
        // From API 33 notifications need the POST_NOTIFICATIONS runtime permission; below that,
        // the app-level notification setting decides.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPostNotificationsGranted()
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    override fun requestPermissionOrOpenSettings(
        activity: ComponentActivity,
        onPermissionGrantedAndroid13: () -> Unit,
        onPermissionDeniedAndroid13: () -> Unit,
        beforeOpenSettings: (() -> Unit) -> Unit,
    ) {
        if (shouldRequestPermission(activity)) {
            requestNotificationPermission(
                activity = activity,
                onGranted = onPermissionGrantedAndroid13,
                onDenied = onPermissionDeniedAndroid13,
            )
            // Runs right after launch, before the user answers, so the flag is set even if the
            // dialog is dismissed.
            markPermissionDialogSeen()
        } else {
            beforeOpenSettings(::openPermissionsInSettings)
        }
    }

    // On Android 13+ the system dialog is used when it was not seen yet or the permission is
    // already granted; a pending rationale always allows another request.
    override fun shouldRequestPermission(activity: ComponentActivity): Boolean {
        val isTiramisuOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        val isPostNotificationsGranted = isPostNotificationsGranted()
        val hasSeenPermissionDialog = hasSeenPermissionDialog()
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.POST_NOTIFICATIONS,
        )

        // On API 34, a flag that was never set gives true, while a set flag with a denied
        // permission gives false. Below API 33 only showRationale can return true. For example, on
        // API 34 with the flag set, the permission denied and no rationale, the result is false
        // and the settings path is taken.
        val showDialogAfterReinstallOrAppUpdate = isTiramisuOrHigher &&
                (!hasSeenPermissionDialog || isPostNotificationsGranted)

        val shouldRequestPermission = showDialogAfterReinstallOrAppUpdate || showRationale
        return shouldRequestPermission
    }

    /**
     * Encodes the dialog-seen flag as JSON text and parses it back.
     */
    class JsonStateSerializer : JsonCodec<Boolean, String> {

        private val json = Json {
            isLenient = true
            coerceInputValues = true
        }

        override fun encode(value: Boolean): String {
            return json.encodeToString(value)
        }

        override fun decode(s: String): Boolean {
            return json.decodeFromString(s)
        }
    }
}

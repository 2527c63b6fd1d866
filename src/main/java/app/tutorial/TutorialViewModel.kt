/*
 * ViewModel that decides whether to ask for notification permission and reports the dialog and its
 * outcome to EventTracker as ProfileEvent entries.
 */
package app.tutorial

import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.analytics8.UserFlag

class TutorialViewModel(private val eventManager: EventTracker) : ViewModel() {

    fun needsNotificationPermission(sdkVersion: Int, permissionStatus: Int): Boolean {
        // Returns true only on API 33 (TIRAMISU) or later with a denied status. For example, sdk
        // 32 with PERMISSION_DENIED gives false, because earlier versions have no runtime
        // notification prompt.
        return sdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU && permissionStatus == PackageManager.PERMISSION_DENIED
    }

    fun onNotificationDialogShown() {
        eventManager.logScreenView(
            ProfileEvent(UserFlag.NOTIFICATION_PERMISSION_DIALOG_SHOWN, mapOf("notification_permission_dialog_shown" to true))
        )
    }

    fun onNotificationPermissionResult(isPermissionGranted: Boolean) {
        eventManager.logScreenView(
            ProfileEvent(UserFlag.NOTIFICATION_PERMISSION_GRANTED, mapOf("notification_permission_granted" to isPermissionGranted))
        )
    }
}

package location

import androidx.lifecycle.ViewModel
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.analytics8.UserFlag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The home screen's location-permission prompt, written from HomeActivity (its only caller): the
 * flow says whether the permission dialog is to be offered, and the dialog and the user's answer
 * are recorded as profile properties, as the tutorial does for notifications.
 */
class TicketViewModel(private val eventManager: EventTracker) : ViewModel() {

    private val showPermissionDialog = MutableStateFlow(false)
    val showPermissionDialogFlow: StateFlow<Boolean> = showPermissionDialog

    fun checkLocationPermission() {
        showPermissionDialog.value = true
    }

    fun onPermissionDialogShown() {
        eventManager.logScreenView(
            ProfileEvent(UserFlag.LOCATION_PERMISSION_DIALOG_SHOWN, mapOf("location_permission_dialog_shown" to true))
        )
    }

    fun onPermissionRequestFinished() {
        showPermissionDialog.value = false
    }

    fun updateLocationPermission(isWhenInUseGranted: Boolean, isAlwaysGranted: Boolean) {
        eventManager.logScreenView(
            ProfileEvent(
                UserFlag.LOCATION_PERMISSION_GRANTED,
                mapOf(
                    "location_permission_granted" to isWhenInUseGranted,
                    "background_location_permission" to isAlwaysGranted
                )
            )
        )
    }
}

/*
 * Decides whether checkout may go ahead on this device and reports the result through two LiveData
 * events: proceed or device not found. The country config picks the check: an API call, a hardware
 * check that falls back to the API when it cannot decide, or no check. Events are posted with
 * postValue, so checkDevice may run off the main thread.
 */
package com.calvania.calralia.ui.checkout.device_compatibility

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.type.DeviceCompatibilityCheckStyle
import com.calvania.calralia.shared.type.ErrorType
import config.CountryOrderConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import device.DeviceCompatibilityState
import device.DeviceInfo
import javax.inject.Inject
import localization.LocalizationManager
import repository.CheckoutRepository

@HiltViewModel
class DeviceCompatibilityViewModel @Inject constructor(
    private val repository: CheckoutRepository,
    private val localizationManager: LocalizationManager
) : ViewModel() {

    private var deviceInfo: DeviceInfo? = null

    val deviceNotFoundEvent = MutableLiveData<Event<Unit>>()

    val proceedEvent = MutableLiveData<Event<Unit>>()

    /**
     * Must be called before checkDevice for the hardware path to use it. Without it, that path
     * goes to the API.
     */
    fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        this.deviceInfo = deviceInfo
    }

    suspend fun checkDevice(deviceName: String) {
        when (CountryOrderConfig.getDeviceCompatibilityCheckStyle()) {
            DeviceCompatibilityCheckStyle.API_CHECK.type -> checkDeviceFromApi(deviceName)
            DeviceCompatibilityCheckStyle.HARDWARE_CHECK.type -> checkDeviceFromHardware(deviceName)
            // NO_CHECK and any unknown style proceed without checking.
            DeviceCompatibilityCheckStyle.NO_CHECK.type -> emitProceed()
            else -> emitProceed()
        }
    }

    private suspend fun checkDeviceFromApi(deviceName: String) {
        val resource = repository.checkDeviceCompatibility(deviceName)
        // Any error other than DEVICE_NOT_FOUND still proceeds. A null resource, or any status
        // other than SUCCESS or ERROR, posts no event at all.
        if (resource?.status == Status.SUCCESS) {
            emitProceed()
        } else if (resource?.status == Status.ERROR) {
            if (resource?.code == ErrorType.DEVICE_NOT_FOUND.value) {
                emitDeviceNotFound()
            } else {
                emitProceed()
            }
        }
    }

    private suspend fun checkDeviceFromHardware(deviceName: String) {
        // A state other than the three listed ones posts no event.
        when (deviceInfo?.getCompatibilityState()) {
            DeviceCompatibilityState.STATE_ENABLED -> emitProceed()
            DeviceCompatibilityState.STATE_NOT_SUPPORTED -> emitDeviceNotFound()
            DeviceCompatibilityState.STATE_NOT_ABLE_TO_CHECK -> checkDeviceFromApi(deviceName)
            null -> checkDeviceFromApi(deviceName)
            else -> Unit
        }
    }

    private fun emitDeviceNotFound() {
        deviceNotFoundEvent.postValue(Event(Unit))
    }

    private fun emitProceed() {
        proceedEvent.postValue(Event(Unit))
    }
}

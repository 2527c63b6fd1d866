/*
 * Decides whether the device counts as compatible by choosing a check strategy from a remote
 * config string. The API style asks the SDK for the device by name, the hardware style asks the
 * eUICC checker and falls back to the SDK when that check is inconclusive, and the no-check style
 * accepts the device. Each outcome is posted as a one-shot Event on one of two LiveData fields.
 */
package com.calralia.ui.checkout.devicecompatibility

import app.fetch.flow.FetchState
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.sdk.model.FetchRequest
import kotlinx.coroutines.launch
import app.sdk.delegate.CalraliaApi
import mapper.ErrorMapper
import euicc.EuiccSupportChecker
import euicc.EuiccSupportStatus
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.type.DeviceCompatibilityCheckStyle as DetectionStyle

class DeviceCompatibilityViewModel
    constructor(
        private val euiccSupportCheckManager: EuiccSupportChecker,
        private val remoteConfigUseCase: RemoteConfigUseCase,
        private val calraliaSDK: CalraliaApi,
    ) : ViewModel() {
        // Each completed check posts to exactly one of these two fields; postValue lets the
        // coroutine post from any thread.
        val notAvailableResult: MutableLiveData<Event<Unit>?> = MutableLiveData()
        val availableResult: MutableLiveData<Event<Unit>?> = MutableLiveData()

        private suspend fun checkDeviceBySdk(deviceName: String) {
            when (val state = calraliaSDK.getCompatibleDevice(FetchRequest(deviceName))) {
                // Idle posts nothing, so observers get no result at all for this call.
                FetchState.Idle -> Unit
                is FetchState.Error -> {
                    // Only the not-found error code marks the device unavailable; any other error,
                    // such as a network failure, is treated as available.
                    if (ErrorMapper.errorCode(state.error) == COMPATIBLE_DEVICE_NOT_FOUND_ERROR_CODE) {
                        postNotAvailable()
                    } else {
                        postAvailable()
                    }
                }
                is FetchState.Content -> {
                    postAvailable()
                }
            }
        }

        private suspend fun checkDeviceByHardware(deviceName: String) {
            when (euiccSupportCheckManager.checkStatus()) {
                EuiccSupportStatus.AVAILABLE -> postAvailable()
                EuiccSupportStatus.NOT_AVAILABLE -> postNotAvailable()
                // If the hardware check is inconclusive, the decision falls back to the SDK lookup
                // by device name.
                EuiccSupportStatus.UNABLE_TO_CHECK -> checkDeviceBySdk(deviceName)
            }
        }

        private fun postNotAvailable() = notAvailableResult.postValue(Event(Unit))

        private fun postAvailable() = availableResult.postValue(Event(Unit))

        fun checkDeviceCompatibility(deviceName: String) {
            // Each call starts a new coroutine that is cancelled with the ViewModel, so repeated
            // calls can each post a result.
            viewModelScope.launch {
                when (remoteConfigUseCase.getStringValue(RemoteConfigKey.DeviceCompatibilityDetectionStyle)) {
                    DetectionStyle.API_CHECK.type -> checkDeviceBySdk(deviceName)
                    DetectionStyle.HARDWARE_CHECK.type -> checkDeviceByHardware(deviceName)
                    // An unrecognized or missing config value is handled by the else branch, which
                    // also treats the device as available.
                    DetectionStyle.NO_CHECK.type -> postAvailable()
                    else -> postAvailable()
                }
            }
        }

        companion object {
            private const val COMPATIBLE_DEVICE_NOT_FOUND_ERROR_CODE = "compatibledevice.not-found"
        }
    }

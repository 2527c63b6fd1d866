// Whether this device takes an eSIM, by the remotely chosen detection style; EvreRelDetailViewModel calls it (the graph builds it from the eUICC checker, remote config and the API).
package compatibility

import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.FetchRequest
import com.calvania.calralia.shared.type.DeviceCompatibilityCheckStyle
import euicc.EuiccSupportChecker
import euicc.EuiccSupportStatus
import mapper.ErrorMapper

class DeviceCompatibilityChecker(
    private val euiccSupportChecker: EuiccSupportChecker,
    private val remoteConfig: RemoteConfigUseCase,
    private val calraliaSDK: CalraliaApi,
) {
    suspend operator fun invoke(deviceName: String): Boolean =
        when (remoteConfig.getStringValue(RemoteConfigKey.DeviceCompatibilityDetectionStyle)) {
            DeviceCompatibilityCheckStyle.API_CHECK.type -> checkBySdk(deviceName)
            DeviceCompatibilityCheckStyle.HARDWARE_CHECK.type -> when (euiccSupportChecker.checkStatus()) {
                EuiccSupportStatus.AVAILABLE -> true
                EuiccSupportStatus.NOT_AVAILABLE -> false
                EuiccSupportStatus.UNABLE_TO_CHECK -> checkBySdk(deviceName)
            }
            else -> true
        }

    // Only the not-found code marks the device incompatible, as the checkout's compatibility check does.
    private suspend fun checkBySdk(deviceName: String): Boolean =
        when (val state = calraliaSDK.getCompatibleDevice(FetchRequest(deviceName))) {
            is FetchState.Error -> ErrorMapper.errorCode(state.error) != "compatibledevice.not-found"
            else -> true
        }
}

/*
 * Decides whether a device counts as eSIM-compatible for a given key, choosing the method from a
 * remote config string. lookup reads that string and dispatches either to checkByApi, which
 * fetches the key through the SDK, or to checkByHardware, which asks the eUICC checker. The
 * no-check style returns true, and any unrecognised style returns false.
 */
package com.calralia.esimcompatibility

import app.stripe.workflow.StringLookupCallback
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import detection.DetectionStyle
import euicc.EuiccSupportChecker
import euicc.EuiccSupportStatus
import app.fetch.flow.FetchState
import mapper.ErrorMapper
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.FetchRequest

class EsimDeviceCompatibilityUseCaseImpl(
    private val euiccSupportCheckManager: EuiccSupportChecker,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val calraliaSDK: CalraliaApi,
) : StringLookupCallback {

    override suspend fun lookup(key: String): Boolean {
        // The value is compared with each DetectionStyle's type, and a value matching none of them
        // is treated as incompatible.
        val detectionStyle = remoteConfigUseCase.getStringValue(RemoteConfigKey.DeviceCompatibilityDetectionStyle)

        return when {
            // Check via the API for the given key
            detectionStyle == DetectionStyle.API_CHECK.type -> checkByApi(key)
            // Check by device capabilities for eSIM download
            detectionStyle == DetectionStyle.HARDWARE_CHECK.type -> checkByHardware()
            // No check at all: always compatible
            detectionStyle == DetectionStyle.NO_CHECK.type -> true
            else -> false
        }
    }

    private suspend fun checkByApi(key: String): Boolean {
        return when (val fetchResult: FetchState = calraliaSDK.fetch(FetchRequest(key))) {
            is FetchState.Content -> {
                true
            }

            is FetchState.Error -> {
                val errorCode: String = ErrorMapper.map(fetchResult.error)
                // Only this mapped error code means incompatible, so any other fetch error still
                // yields true.
                errorCode != "compatibledevice.not-found"
            }

            FetchState.Idle -> {
                false
            }
        }
    }

    private fun checkByHardware(): Boolean {
        return when (euiccSupportCheckManager.checkStatus()) {
            EuiccSupportStatus.AVAILABLE -> true
            EuiccSupportStatus.NOT_AVAILABLE -> false
            // A failed hardware check counts the same as having no eSIM support.
            EuiccSupportStatus.UNABLE_TO_CHECK -> false
        }
    }

    companion object
}

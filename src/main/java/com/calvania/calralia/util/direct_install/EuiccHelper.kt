/*
 * Reports the result of an eSIM subscription download to whichever EuiccCallback is stored in the
 * shared euiccCallback field. euiccReceiver parses the download_subscription broadcast into an
 * EuiccResponse, records it as a Sentry breadcrumb and forwards it. euiccTimeoutDetector fires
 * onTimeout if hasActiveInstallationFlow is still true after three minutes. Set the callback
 * before the broadcast can arrive, because every call on it is null-safe and is simply skipped
 * otherwise.
 */
package com.calvania.calralia.util.direct_install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.euicc.EuiccManager
import io.sentry.Breadcrumb
import io.sentry.Sentry
import kotlinx.coroutines.delay
import compatibility.DeviceCompatibilityChecker
import compatibility.DeviceCompatibilityState

object EuiccHelper {

    var euiccCallback: EuiccCallback? = null
    var hasActiveInstallationFlow: Boolean = false

    // Check if eSIM is enabled in device
    fun checkIsEsimEnabled(): Boolean {
        // Only STATE_ENABLED counts as enabled; an unsupported device and one that could not be
        // checked both give false.
        return when (DeviceCompatibilityChecker().check()) {
            DeviceCompatibilityState.STATE_ENABLED -> true
            DeviceCompatibilityState.STATE_NOT_SUPPORTED -> false
            DeviceCompatibilityState.STATE_NOT_ABLE_TO_CHECK -> false
        }
    }

    val euiccReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (intent == null || ACTION_DOWNLOAD_SUBSCRIPTION != intent.action) {
                    return
                }
                val resultCode = resultCode
                if (resultCode == EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR) {
                    // A resolvable error also starts resolution, yet the response below is still
                    // built and reported.
                    euiccCallback?.startResolutionActivity(intent)
                }
                var euiccResponse = EuiccResponse(
                    detailedCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0),
                    resultCode = resultCode
                )
                // The four SM-DX and error extras are read only from Android 11 (R); on older
                // versions they stay null, and missing extras read as 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    euiccResponse = euiccResponse.copy(
                        smdxSubjectCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE, 0),
                        smdxReasonCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE, 0),
                        errorCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_ERROR_CODE, 0),
                        operationCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_OPERATION_CODE, 0)
                    )
                }
                Sentry.addBreadcrumb(Breadcrumb.user("direct_install", euiccResponse.toString()))
                euiccCallback?.onEuiccResponseReceived(euiccResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including a SendIntentException from starting resolution, goes to
                // onException instead of escaping onReceive.
                euiccCallback?.onException(e)
            }
        }
    }

    suspend fun euiccTimeoutDetector() {
        // The flag is checked once, after the delay; cancelling the calling coroutine earlier
        // suppresses the timeout.
        delay(3 * (60 * 1000L)) // 3 minutes
        // Timeout, no response for euicc for 3 min
        if (hasActiveInstallationFlow) euiccCallback?.onTimeout()
    }

    const val ACTION_DOWNLOAD_SUBSCRIPTION = "download_subscription"
}

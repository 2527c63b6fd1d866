/*
 * Checks eSIM support and turns subscription-download broadcasts into callbacks on one replaceable
 * listener. Each broadcast with the download_subscription action becomes an ErrorDetails, which is
 * recorded through the tracker and passed to onResult. awaitTimeout runs separately: after a fixed
 * delay it calls onTimeout only if awaitingResult is still true. The receiver never clears that
 * flag, so the caller must.
 */
package com.calralia.gardatix.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.euicc.EuiccManager
import euicc.EuiccSupportChecker
import euicc.EuiccSupportStatus
import kotlinx.coroutines.delay
import timber.log.Timber
import app.util.Tracker
import app.order2.ErrorDetails
import usecase.InputType

class EuiccHelper(
    private val euiccSupportCheckManager: EuiccSupportChecker,
    private val sentryWrapper: Tracker
) {

    var listener: InputType? = null
    var awaitingResult = false

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (intent != null && intent.action == DOWNLOAD_SUBSCRIPTION) {
                    // A resolvable error first hands the raw intent to onIntent. Processing then
                    // continues, so the listener receives onResult as well.
                    if (resultCode == EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR)
                        listener?.onIntent(intent)

                    // Extras that are absent read as 0, and resultCode is the receiver's own
                    // result code for this broadcast.
                    var errorDetails: ErrorDetails =
                        ErrorDetails(
                            detailedCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0),
                            resultCode = resultCode
                        )

                    // The SM-DX subject, reason, error and operation extras are only read on API
                    // 30 (R) and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        errorDetails = errorDetails.copy(
                            smdxSubjectCode = intent.getStringExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE),
                            smdxReasonCode = intent.getStringExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE),
                            errorCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_ERROR_CODE, 0),
                            operationCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_OPERATION_CODE, 0)
                        )
                    }

                    sentryWrapper.record(DIRECT_INSTALL, errorDetails.toString())

                    listener?.onResult(errorDetails)
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                listener?.onError(exception)
            }
        }
    }

    fun isEuiccSupported(): Boolean {
        // UNABLE_TO_CHECK counts as unsupported.
        return when (euiccSupportCheckManager.checkStatus()) {
            EuiccSupportStatus.AVAILABLE -> true
            EuiccSupportStatus.NOT_AVAILABLE -> false
            EuiccSupportStatus.UNABLE_TO_CHECK -> false
        }
    }

    suspend fun awaitTimeout() {
        // Wait three minutes for the download result before reporting a timeout
        delay(SDK_WAIT_TIME)

        if (awaitingResult) {
            listener?.onTimeout()
        }
    }

    companion object {
        private const val DOWNLOAD_SUBSCRIPTION = "download_subscription"
        private const val DIRECT_INSTALL = "direct_install"
        private const val SDK_WAIT_TIME = 180_000L
    }
}

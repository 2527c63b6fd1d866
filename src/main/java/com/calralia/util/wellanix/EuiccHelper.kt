/*
 * Checks eSIM support and turns eSIM download result broadcasts into EuiccResponse values for
 * whichever EuiccCallback is set. Once registered for broadcasts with action
 * ACTION_DOWNLOAD_SUBSCRIPTION, the receiver asks for resolution on a resolvable error, builds the
 * response, logs a breadcrumb and delivers it. euiccTimeoutDetector reports a timeout only if
 * hasActiveInstallationFlow is still true after three minutes, so the flag must be cleared when a
 * flow ends.
 */
package com.calralia.util.wellanix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.euicc.EuiccManager
import euicc.EuiccSupportChecker
import euicc.EuiccSupportStatus
import helpers.SentryWrapper
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Receives the eSIM download result broadcast and forwards it to [euiccCallback].
 */
class EuiccHelper(private val euiccSupportCheckManager: EuiccSupportChecker, private val sentryWrapper : SentryWrapper) {

    /**
     * Every call goes through ?., so events arriving while no callback is set are dropped.
     */
    var euiccCallback: EuiccCallback? = null
    /**
     * Set from outside; euiccTimeoutDetector reads it once, after its delay.
     */
    var hasActiveInstallationFlow = false

    companion object {
        /**
         * 180000 ms is three minutes.
         */
        private const val DOWNLOAD_TIMEOUT_MILLIS = 180000L
        const val ACTION_DOWNLOAD_SUBSCRIPTION = "download_subscription"
    }

    /**
     * Only AVAILABLE counts as enabled; UNABLE_TO_CHECK is treated like NOT_AVAILABLE.
     */
    fun checkIsEsimEnabled(): Boolean {
        val esimSupportState = euiccSupportCheckManager.checkStatus()
        return when(esimSupportState){
            EuiccSupportStatus.AVAILABLE -> true
            EuiccSupportStatus.NOT_AVAILABLE -> false
            EuiccSupportStatus.UNABLE_TO_CHECK -> false
        }
    }

    val euiccReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (intent == null || ACTION_DOWNLOAD_SUBSCRIPTION != intent.action) {
                    return
                }
                // Reads the BroadcastReceiver's own result code for this broadcast.
                val resultCode = resultCode
                // On a resolvable error the response is still built and delivered after the
                // resolution request, so the callback receives both.
                if (resultCode == EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR) {
                    euiccCallback?.startResolutionActivity(intent)
                }
                // A missing extra reads as 0, so detailedCode is never null here.
                val detailedCode = intent.getIntExtra("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_DETAILED_CODE", 0)
                var euiccResponse = EuiccResponse(detailedCode, resultCode)
                // Below API 30 the response keeps only the detailed and result codes, and toString
                // omits the other fields.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val smdxSubjectCode = intent.getStringExtra("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE")
                    val smdxReasonCode = intent.getStringExtra("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE")
                    val errorCode = intent.getIntExtra("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_ERROR_CODE", 0)
                    val operationCode = intent.getIntExtra("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_OPERATION_CODE", 0)
                    euiccResponse = euiccResponse.copy(
                        smdxSubjectCode = smdxSubjectCode,
                        smdxReasonCode = smdxReasonCode,
                        errorCode = errorCode,
                        operationCode = operationCode
                    )
                }
                sentryWrapper.addBreadcrumb("direct_install", euiccResponse.toString())

                euiccCallback?.onEuiccResponseReceived(euiccResponse)
            } catch (e: Exception) {
                Timber.e(e)
                euiccCallback?.onException(e)
            }
        }
    }

    // Reports a timeout if the installation flow is still active after the download timeout.
    suspend fun euiccTimeoutDetector() {
        delay(DOWNLOAD_TIMEOUT_MILLIS)
        if (hasActiveInstallationFlow) {
            euiccCallback?.onTimeout()
        }
    }
}

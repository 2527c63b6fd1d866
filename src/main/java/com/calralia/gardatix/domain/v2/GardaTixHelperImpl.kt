/*
 * Drives eSIM installation through EuiccManager and publishes the outcome as EsimState.
 * startInstallation and handleIntent both hand the system one shared PendingIntent, which
 * broadcasts the package-restricted download action. The receiver returned by getReceiver turns
 * that broadcast's result code and extras into EuiccProperties, maps them to a state and pushes it
 * into the StateFlow that observeEvents exposes. Results reach the flow only through this
 * receiver, so it has to be registered for the download action before an installation starts.
 * sendEvent separately inserts an APN row, and only runs on Android R+ with carrier privileges.
 */
package com.calralia.gardatix.domain.v2

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import euicc.EuiccSupportChecker
import euicc.EuiccSupportStatus
import euicc.status.EsimState
import euicc.status.EuiccProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import app.util.Tracker
import app.util.VersionChecker

class GardaTixHelperImpl(
    private val context: Context,
    private val esimCompatibilityChecker: EuiccSupportChecker,
    private val sentryWrapper: Tracker,
    private val androidVersionCodeChecker: VersionChecker,
    private val gardaTixAnalytics: GardaTixAnalytics
) : InstallationReceiver {

    /**
     * Starts at Idle. As a StateFlow it keeps only the latest state and does not re-emit a state
     * equal to the current one.
     */
    private val stateFlow: MutableStateFlow<EsimState> = MutableStateFlow(EsimState.Idle)
    private val flow: Flow<EsimState> = stateFlow.asStateFlow()

    /**
     * setPackage limits the broadcast to this app's own package.
     */
    private val downloadIntent: Intent = Intent(ACTION_DOWNLOAD_SUBSCRIPTION).setPackage(context.packageName)

    // The eUICC service fills the result extras into this intent, so it has to be mutable on Android 12+
    private val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Request code 0 with the same intent makes every lookup here resolve to one
        // PendingIntent, which is shared by downloads and resolutions.
        PendingIntent.getBroadcast(
            context,
            0,
            downloadIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    } else {
        PendingIntent.getBroadcast(context, 0, downloadIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Null below API 28 or when the service is not an EuiccManager; in that case startInstallation
     * and handleIntent do nothing.
     */
    private val euiccManager: EuiccManager? by lazy { loadEuiccManager() }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (ACTION_DOWNLOAD_SUBSCRIPTION == intent?.action) {
                    // resultCode is the BroadcastReceiver property carrying the result the eUICC
                    // service sent with this broadcast.
                    val result = buildInstallResult(intent, resultCode)
                    stateFlow.update { result.toInstallationState(androidVersionCodeChecker, intent) }
                    sentryWrapper.record("direct_install", result.describe())
                }
            } catch (e: Exception) {
                Timber.e(e)
                stateFlow.update { EsimState.GenericError }
            }
        }
    }

    override fun getReceiver(): BroadcastReceiver = receiver

    private fun loadEuiccManager(): EuiccManager? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
        } else {
            null
        }

    private fun buildApnValues(operatorTitle: String) =
        ContentValues().apply {
            // A missing service throws here, and so does any lookup failure below; sendEvent's
            // catch handles both.
            val subscriptionManager =
                (context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                    ?: error("Unable to getSubscriptionManager")) as SubscriptionManager
            put(Telephony.Carriers.NAME, operatorTitle)
            put(Telephony.Carriers.APN, operatorTitle)
            put(
                Telephony.Carriers.MCC,
                subscriptionManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mccString
            )
            put(
                Telephony.Carriers.MNC,
                subscriptionManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mncString
            )
            // NUMERIC is MCC followed by MNC, e.g. "310" and "260" give "310260".
            put(Telephony.Carriers.NUMERIC, subscriptionManager.getOperatorNumeric())
            put(Telephony.Carriers.AUTH_TYPE, 0)
            put(Telephony.Carriers.CARRIER_ENABLED, 1)
            put(Telephony.Carriers.CURRENT, 1)
            put(Telephony.Carriers.TYPE, "default")
        }

    private fun SubscriptionManager.getOperatorNumeric(): String {
        val mcc = this.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mccString
        val mnc = this.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mncString
        return "$mcc$mnc"
    }

    /**
     * Below R this returns null. Otherwise each string extra is null when absent, and each int
     * extra defaults to 0.
     */
    private fun parseAndroidRProperties(intent: Intent?): FromAndroidRProperties? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null
        }

        return FromAndroidRProperties(
            smdxSubjectCode = intent?.getStringExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE),
            smdxReasonCode = intent?.getStringExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE),
            errorCode = intent?.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_ERROR_CODE, 0),
            operationCode = intent?.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_OPERATION_CODE, 0)
        )
    }

    private fun buildInstallResult(intent: Intent?, resultCode: Int): EuiccProperties {
        val rProperties = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            parseAndroidRProperties(intent)
        } else null

        // On API 28–29, only detailedCode is read and the R-only fields stay null; below P,
        // detailedCode is null too.
        return EuiccProperties(
            resultCode = resultCode,
            detailedCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent?.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0)
            } else null,
            smdxSubjectCode = rProperties?.smdxSubjectCode,
            smdxReasonCode = rProperties?.smdxReasonCode,
            errorCode = rProperties?.errorCode,
            operationCode = rProperties?.operationCode
        )
    }

    private fun hasCarrierPrivileges(): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing TelephonyManager counts as no privileges.
        return telephonyManager?.hasCarrierPrivileges() == true
    }

    private fun isEsimAvailable() =
        esimCompatibilityChecker.checkStatus() == EuiccSupportStatus.AVAILABLE

    /**
     * Does nothing, and emits no state, when the manager is null, eSIM is not AVAILABLE or the
     * device is below P. The true flag asks the system to switch to the profile after download.
     */
    override fun startInstallation(activationCode: String) {
        euiccManager?.let {
            if (isEsimAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.downloadSubscription(
                    DownloadableSubscription.forActivationCode(activationCode),
                    true,
                    pendingIntent
                )
            }
        }
    }


    /**
     * Relaunches the system resolution flow for an intent from a resolvable result. Reusing the
     * shared PendingIntent sends the retried outcome to the same receiver.
     */
    override fun handleIntent(activity: Activity?, intent: Intent) {
        euiccManager?.startResolutionActivity(
            activity,
            0,
            intent,
            pendingIntent
        )
    }

    /**
     * apnValue fills the APN name and value, and operatorTitle is used only in the recorded
     * messages. A null insert URI records and tracks nothing.
     */
    override fun sendEvent(apnValue: String, operatorTitle: String) {
        if (androidVersionCodeChecker.isAtLeast(Build.VERSION_CODES.R) && hasCarrierPrivileges()) {
            try {
                val insertUri = context.contentResolver?.insert(Telephony.Carriers.CONTENT_URI, buildApnValues(apnValue))
                if (insertUri != null) {
                    sentryWrapper.record("apn_install", "apn_installed: $operatorTitle")
                    gardaTixAnalytics.trackApnAdded()
                }
            } catch (e: Exception) {
                sentryWrapper.record("apn_install", "apn_install_failed: $operatorTitle")
                Timber.e(e)
            }
        }
    }

    /**
     * New collectors receive the current state at once.
     */
    override fun observeEvents(): Flow<EsimState> {
        return flow
    }

    /**
     * Groups the result extras that exist only from Android R.
     */
    private data class FromAndroidRProperties(
        val smdxSubjectCode: String?,
        val smdxReasonCode: String?,
        val errorCode: Int?,
        val operationCode: Int?,
    )

    private companion object {
        /**
         * Must match the receiver's action check, or results are ignored.
         */
        private const val ACTION_DOWNLOAD_SUBSCRIPTION = "download_subscription"
    }
}

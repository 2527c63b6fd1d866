/*
 * Installs eSIM profiles through the platform EuiccManager and reports progress as a StateFlow of
 * InstallationState. downloadSubscription and startResolution both give the system the same
 * PendingIntent, which broadcasts back to this app with the download action. installationReceiver
 * turns that broadcast into an ActivationResult and stores the built state in resultState, which
 * callers read through resultFlow and clear with reset. The receiver is only handed out by
 * getReceiver, so the caller must register it before any result can arrive. addApn separately
 * inserts an APN row into the telephony carriers provider when the app holds carrier privileges.
 */
package com.calralia.gardatix.domain

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import androidx.annotation.RequiresApi
import com.calralia.esimcompatibility.helpers.EsimCompatibility
import com.calralia.esimcompatibility.helpers.EsimCompatibilityChecker
import fu.InstallationStates
import fu.GardaTixAnalytics
import fu.GardaTixHelper
import hu.ActivationResult
import hu.InstallationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import xg.AndroidVersionCodeChecker

internal class GardaTixHelperImpl(
    private val context: Context,
    private val esimCompatibilityChecker: EsimCompatibilityChecker,
    private val androidVersionCodeChecker: AndroidVersionCodeChecker,
    private val gardaTixAnalytics: GardaTixAnalytics,
) : GardaTixHelper {

    /**
     * Starts as Idle. As a StateFlow it keeps only the latest state and skips an update equal to
     * the current one.
     */
    private val resultState = MutableStateFlow<InstallationState>(InstallationState.Idle)
    override val resultFlow: Flow<InstallationState> = resultState.asStateFlow()

    /**
     * Limiting the intent to this app's package makes the result broadcast explicit.
     */
    private val subscriptionIntent =
        Intent(DOWNLOAD_SUBSCRIPTION_ACTION).setPackage(context.packageName)
    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent. From
     * Android 12 a mutability flag is required, and this one is mutable so the system can add the
     * result extras that toActivationResult reads.
     */
    private val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getBroadcast(context, 0, subscriptionIntent, MUTABLE_UPDATE_PI_FLAGS)
    } else {
        PendingIntent.getBroadcast(
            /* context = */ context,
            /* requestCode = */ 0,
            /* intent = */ subscriptionIntent,
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Null when the device has no eUICC service, and then download and resolution calls do
     * nothing.
     */
    private val euiccManager: EuiccManager? by lazy {
        context.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
    }

    private val isEsimAvailableState
        get() = esimCompatibilityChecker.availability() == EsimCompatibility.AVAILABLE

    private val installationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (DOWNLOAD_SUBSCRIPTION_ACTION == intent?.action) {
                    // resultCode is the result code that the sender of this broadcast set on it.
                    val result = intent.toActivationResult(resultCode)
                    resultState.update { InstallationStates.create(result, intent) }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error in installationReceiver")
                // Any failure while reading the result is reported as Failed instead of leaving
                // the previous state in place.
                resultState.update { InstallationState.Failed }
            }
        }
    }

    override fun getReceiver(): BroadcastReceiver {
        return installationReceiver
    }

    override fun reset() {
        resultState.update { InstallationState.Idle }
    }

    override fun addApn(apnValue: String, locationTitle: String) {
        // Below Android R, or without carrier privileges, the call does nothing. locationTitle is
        // used only in the error log.
        if (androidVersionCodeChecker.isAtLeast(Build.VERSION_CODES.R) && hasCarrierPrivileges()) {
            try {
                val resolver = context.contentResolver
                val insertResult = resolver?.insert(
                    Uri.parse("content://telephony/carriers"),
                    createApnValues(apnValue),
                )
                // A null URI means the provider did not store the row, so nothing is tracked.
                if (insertResult != null) {
                    gardaTixAnalytics.trackApnAdded()
                }
            } catch (e: Exception) {
                Timber.e(e, "Error adding APN for $locationTitle")
            }
        }
    }

    override fun downloadSubscription(activationCode: String) {
        // A missing eUICC service or an eSIM that is not AVAILABLE returns without touching
        // resultState, so observers see no Failed state in those cases.
        val controller = euiccManager ?: return
        val state = isEsimAvailableState
        if (!state) {
            return
        }

        val subscription = DownloadableSubscription.forActivationCode(activationCode)
        try {
            // true asks the system to switch to the profile once it is downloaded.
            controller.downloadSubscription(subscription, true, pendingIntent)
        } catch (e: Exception) {
            Timber.e(e, "eUICC controller unavailable on this device")
            resultState.update { InstallationState.Failed }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun startResolution(activity: Activity?, intent: Intent) {
        try {
            // Reusing the same PendingIntent sends the outcome of the resolution step to
            // installationReceiver just like a download result. Only SendIntentException is mapped
            // to Failed.
            euiccManager?.startResolutionActivity(
                activity,
                0,
                intent,
                pendingIntent
            )
        } catch (e: IntentSender.SendIntentException) {
            Timber.e(e, "Error starting resolution activity")
            resultState.update { InstallationState.Failed }
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun createApnValues(name: String): ContentValues {
        // error() throws IllegalStateException here, and the catch in addApn logs it.
        val subscriptionManager = context.getSystemService(
            Context.TELEPHONY_SUBSCRIPTION_SERVICE
        ) as SubscriptionManager? ?: error("Unable to getSubscriptionManager")
        val values = ContentValues()

        values.put(Telephony.Carriers.NAME, name)
        // The given value serves as both the display name and the APN itself.
        values.put(Telephony.Carriers.APN, name)
        @Suppress("DEPRECATION")
        values.put(
            Telephony.Carriers.MCC,
            subscriptionManager.getActiveSubscriptionInfo(
                SubscriptionManager.getActiveDataSubscriptionId()
            ).mccString,
        )
        @Suppress("DEPRECATION")
        values.put(
            Telephony.Carriers.MNC,
            subscriptionManager.getActiveSubscriptionInfo(
                SubscriptionManager.getActiveDataSubscriptionId()
            ).mncString,
        )
        // NUMERIC is the MCC followed by the MNC of the active data subscription, so MCC 123 and
        // MNC 45 give 12345.
        values.put(Telephony.Carriers.NUMERIC, buildNumeric(subscriptionManager))
        values.put(Telephony.Carriers.AUTH_TYPE, 0)
        values.put(Telephony.Carriers.CARRIER_ENABLED, 1)
        values.put(Telephony.Carriers.CURRENT, 1)
        values.put(Telephony.Carriers.TYPE, "default")
        return values
    }

    private fun buildNumeric(subscriptionManager: SubscriptionManager): String {
        @Suppress("DEPRECATION")
        return subscriptionManager.getActiveSubscriptionInfo(
            SubscriptionManager.getActiveDataSubscriptionId()
        ).mccString +
            subscriptionManager.getActiveSubscriptionInfo(
                SubscriptionManager.getActiveDataSubscriptionId()
            ).mncString
    }

    private fun Intent.toActivationResult(resultCode: Int): ActivationResult {
        val detailedCode =
            getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0)
        val embeddedError =
            if (Build.VERSION.SDK_INT >= 30) parseEmbeddedError(this) else null
        return ActivationResult(
            resultCode = resultCode,
            detailedCode = detailedCode,
            smdxSubjectCode = embeddedError?.smdxSubjectCode,
            smdxReasonCode = embeddedError?.smdxReasonCode,
            errorCode = embeddedError?.errorCode
        )
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun parseEmbeddedError(intent: Intent?): FromAndroidRProperties? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null
        }
        // A null intent gives all-null fields, and a missing error code extra defaults to -1.
        return FromAndroidRProperties(
            intent?.getStringExtra(
                EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE
            ),
            intent?.getStringExtra(
                EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE
            ),
            intent?.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_ERROR_CODE, -1)
        )
    }

    private fun hasCarrierPrivileges(): Boolean {
        // A missing TelephonyManager counts as having no privileges.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        @Suppress("DEPRECATION")
        return telephonyManager?.hasCarrierPrivileges() == true
    }

    private data class FromAndroidRProperties(
        val smdxSubjectCode: String?,
        val smdxReasonCode: String?,
        val errorCode: Int?,
    )

    private companion object {
        /**
         * The outgoing intent and the receiver's action check both use this value, so a result is
         * picked up only while they match.
         */
        const val DOWNLOAD_SUBSCRIPTION_ACTION = "download_subscription"

        const val MUTABLE_UPDATE_PI_FLAGS =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    }
}

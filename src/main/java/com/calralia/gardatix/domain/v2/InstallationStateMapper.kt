/*
 * Translates the result and error codes held in EuiccProperties into an EsimState. The result code
 * is checked first, and errorCode is examined only for an error result. Any other result code
 * becomes Unrecognized, with all three codes attached.
 */
package com.calralia.gardatix.domain.v2

import android.content.Intent
import android.telephony.euicc.EuiccManager
import euicc.status.EsimState
import euicc.status.EuiccProperties
import app.util.VersionChecker

/**
 * The intent is used only for a resolvable error when the version checker passes. There it is
 * carried inside ResolvableError. Every other branch ignores it.
 */
fun EuiccProperties.toInstallationState(
    versionCodeChecker: VersionChecker,
    intent: Intent
): EsimState {
    // Example: an OK resultCode gives Success whatever errorCode holds. An ERROR resultCode with
    // errorCode 10005 gives Timeout(resultCode, detailedCode, 10005).
    val result = when (resultCode) {
        EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK -> EsimState.Success
        EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR -> {
            // When the checker reports a version below 28, a resolvable error becomes
            // GenericError, which carries neither the intent nor any of the codes.
            if (versionCodeChecker.isAtLeast(28)) {
                EsimState.ResolvableError(intent)
            } else EsimState.GenericError
        }
        EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR -> {
            // error codes reported for a failed subscription operation
            when (errorCode) {
                // Error codes other than the four listed below map to Unrecognized, which
                // still carries resultCode, detailedCode and errorCode.
                10004 -> EsimState.ErrorState.InsufficientMemory(
                    resultCode,
                    detailedCode,
                    errorCode
                )
                10005 -> EsimState.ErrorState.Timeout(
                    resultCode,
                    detailedCode,
                    errorCode
                )

                10000 -> EsimState.ErrorState.CarrierLocked(
                    resultCode,
                    detailedCode,
                    errorCode
                )
                10014 -> EsimState.ErrorState.ConnectionError(
                    resultCode,
                    detailedCode,
                    errorCode
                )

                else -> EsimState.ErrorState.Unrecognized(
                    resultCode,
                    detailedCode,
                    errorCode
                )
            }
        }
        else -> EsimState.ErrorState.Unrecognized(
            resultCode,
            detailedCode,
            errorCode
        )
    }
    return result
}

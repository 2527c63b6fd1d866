/*
 * Callbacks for an eSIM download's outcome: timeout, exception, parsed response, or an intent
 * needing resolution.
 */
package com.calvania.calralia.util.direct_install

import android.content.Intent
import android.content.IntentSender

interface EuiccCallback {
    fun onTimeout()
    fun onException(e: Exception)
    fun onEuiccResponseReceived(euiccResponse: EuiccResponse)
    @Throws(IntentSender.SendIntentException::class)
    fun startResolutionActivity(intent: Intent)
}

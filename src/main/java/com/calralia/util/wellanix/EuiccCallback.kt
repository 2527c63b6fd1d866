package com.calralia.util.wellanix

import android.content.Intent
import android.content.IntentSender

/**
 * Callbacks are invoked from EuiccHelper's broadcast receiver and from its timeout detector.
 */
interface EuiccCallback {

    /** This method is called when a response is received from the eUICC. */
    fun onEuiccResponseReceived(euiccResponse: EuiccResponse)

    /** This method is called when an exception occurs while handling the eUICC response. */
    fun onException(exception: Exception)

    /** This method is called when the install has timed out. */
    fun onTimeout()

    /** This method is called if there is a resolvable error. */
    @Throws(IntentSender.SendIntentException::class)
    fun startResolutionActivity(intent: Intent)
}

/*
 * Builds TrackingEvent values for analytics. impression turns a screen outcome and optional SIM
 * details into an Impression event, and error turns an error code and its description into an
 * Error event.
 */
package app.analytics7

import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent

object AnalyticsEvents {

    fun impression(
        eventName: String,
        outcome: String,
        icceid: String? = "",
        esim_status: String? = ""
    ): TrackingEvent {
        return TrackingEvent.Impression(
            name = eventName,
            screenType = outcome,
            iccid = icceid,
            esim_status = esim_status
        )
    }

    fun error(
        eventName: String,
        outcome: String,
        errorCode: String?,
        errorDescription: String?,
        additionalInfo: String?
    ): TrackingEvent {
        // A null errorCode becomes the title "error". In both builders the outcome string is sent
        // as the screen type.
        return TrackingEvent.Error(
            name = eventName,
            errorTitle = errorCode ?: "error",
            errorDescription = errorDescription,
            additionalInfo = additionalInfo,
            screenType = outcome
        )
    }
}

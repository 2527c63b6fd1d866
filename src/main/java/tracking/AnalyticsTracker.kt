/*
 * Adds client metadata to tracking events before passing them on. Click, impression and error
 * events get a tenant name, an SDK version string, an app name and two ids taken from the client
 * config, and every event, changed or not, is then forwarded to the wrapped tracker.
 */
package tracking

import analytics.ContentFragmentArgs
import com.paypal.android.platform.authsdk.authcommon.analytics.ITracker
import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.utils.toJsonDataId

class AnalyticsTracker(
    private val tracker: ContentFragmentArgs,
    private val config: ClientConfig
) : ITracker {
    override fun onTrackEvent(event: TrackingEvent) {
        // The three branches assign the same five values, so changing one branch without the
        // others would make those event types carry different metadata.
        when (event) {
            is TrackingEvent.Click -> {
                event.tenant = config.tenant.name
                event.authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                event.appName = "com.paypal.thirdpartysdk"
                // Both ids are read from the config's risk data by key, and the lookup is repeated
                // for each event.
                event.deviceId = config.riskData.toJsonDataId("android_id")
                event.appGuid = config.riskData.toJsonDataId("app_guid")
            }
            is TrackingEvent.Impression -> {
                event.tenant = config.tenant.name
                event.authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                event.appName = "com.paypal.thirdpartysdk"
                event.deviceId = config.riskData.toJsonDataId("android_id")
                event.appGuid = config.riskData.toJsonDataId("app_guid")
            }
            is TrackingEvent.Error -> {
                event.tenant = config.tenant.name
                event.authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                event.appName = "com.paypal.thirdpartysdk"
                event.deviceId = config.riskData.toJsonDataId("android_id")
                event.appGuid = config.riskData.toJsonDataId("app_guid")
            }
            else -> {

            }
        }
        // Forwarding happens after the fields are set, and it also covers event types that reach
        // the empty else branch unchanged.
        tracker.trackEvent(event)
    }
}

/*
 * Sends app analytics events to CleverTap, but only while the CleverTap feature flag is on.
 * logEvent checks the flag first. It then turns the event into a snake_case event name with
 * eventName, builds a parameter map from the same event with buildParams, and pushes both to the
 * default CleverTap instance. eventName and buildParams branch on the same AnalyticsEvent2
 * subtypes, so a subtype with no name is dropped before any parameters are built.
 */
package app.analytics5

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import events.AnalyticsEvent2
import events.AnalyticsEvent2.CheckApnsTapped
import events.AnalyticsEvent2.CheckNetworksTapped
import events.AnalyticsEvent2.CheckoutAgreementsErrorViewed
import events.AnalyticsEvent2.CopyApnTapped
import events.AnalyticsEvent2.DoubleChargeWarningViewed
import events.AnalyticsEvent2.EsimDataUsage
import events.AnalyticsEvent2.SimUsageViewed
import events.AnalyticsEvent2.EsimDetailScreenViewed
import events.AnalyticsEvent2.GoToEkycDetailButtonTapped
import events.AnalyticsEvent2.NetworkMoreInfoTapped
import events.AnalyticsEvent2.RoamingInfoTapped
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker

/**
 * Tracker bound to AnalyticsProvider.CLEVERTAP; the context is kept only to look up the default
 * CleverTap instance on each logged event.
 */
class CleverTapAnalytics(
    private val context: Context,
    private val featureFlagUseCase: FeatureFlagChecker,
) : AnalyticsTracker {

    override fun getProvider() = AnalyticsProvider.CLEVERTAP

    /**
     * The flag is checked before anything else, so a disabled tracker never resolves names or
     * calls the SDK. A null event or an unmapped subtype yields a null name, and the method
     * returns silently.
     */
    override fun logEvent(event: AnalyticsEvent2?) {
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsCleverTap)) return
        val name = eventName(event) ?: return
        // Purchase events are not implemented for this tracker.
        if (isPurchaseEvent(name)) TODO()
        // getDefaultInstance can return null, and the safe call then skips the push without
        // raising an error.
        CleverTapAPI.getDefaultInstance(context)?.pushEvent(name, buildParams(event))
    }

    private fun isPurchaseEvent(name: String) = name in listOf("purchase")

    /**
     * Maps each supported subtype to a fixed name that matches FirebaseEventTracker's strings. The
     * else branch covers both null and any other subtype, so new subtypes are ignored here rather
     * than failing to compile.
     */
    private fun eventName(event: AnalyticsEvent2?): String? = when (event) {
        is NetworkMoreInfoTapped -> "installation_network_more_info_tapped"
        is CheckNetworksTapped -> "installation_check_networks_tapped"
        is CheckApnsTapped -> "installation_check_apns_tapped"
        is CopyApnTapped -> "installation_copy_apn_tapped"
        is RoamingInfoTapped -> "installation_roaming_info_tapped"
        is EsimDataUsage -> "esim_data_usage"
        is SimUsageViewed -> "sim_usage_viewed"
        is CheckoutAgreementsErrorViewed -> "checkout_agreements_error_viewed"
        is EsimDetailScreenViewed -> "esim_detail_screen_viewed"
        is GoToEkycDetailButtonTapped -> "go_to_ekyc_detail_button_tapped"
        is DoubleChargeWarningViewed -> "double_charge_warning_viewed"
        else -> null
    }

    /**
     * Keys match the Firebase bundle keys, but values are stored as they are, with no defaults.
     * For example, an EsimDataUsage whose usedData is null puts "used_data" -> null instead of 0.
     */
    private fun buildParams(event: AnalyticsEvent2?): HashMap<String?, Any?> {
        val map = HashMap<String?, Any?>()
        when (event) {
            is NetworkMoreInfoTapped -> map["method"] = event.method
            is CheckNetworksTapped -> map["method"] = event.method
            is CheckApnsTapped -> map["method"] = event.method
            is CopyApnTapped -> map["method"] = event.method
            is RoamingInfoTapped -> map["method"] = event.method
            is EsimDataUsage -> {
                // Eight usage fields are sent; nullable numbers and flags pass through unchanged.
                map["esim_id"] = event.esimId
                map["usage_type"] = event.usageType
                map["remaining_data"] = event.remainingData
                map["used_data"] = event.usedData
                map["total_data"] = event.totalData
                map["is_unlimited"] = event.isUnlimited
                map["is_unlimited_text"] = event.isUnlimitedText
                map["is_unlimited_voice"] = event.isUnlimitedVoice
            }
            is SimUsageViewed -> {
                map["iccid"] = event.iccid
                map["phone_number"] = event.phoneNumber
                map["status"] = event.status
                map["usage_level"] = event.usageLevel
                map["remaining_data"] = event.remainingData
                map["total_data"] = event.totalData
                map["remaining_voice"] = event.remainingVoice
                map["remaining_text"] = event.remainingText
            }

            is DoubleChargeWarningViewed -> map["response"] =
                if (event.accepted) "accept" else "decline"

            // These three subtypes and null carry no fields, so they produce an empty map.
            CheckoutAgreementsErrorViewed,
            EsimDetailScreenViewed,
            GoToEkycDetailButtonTapped,
            null,
                -> Unit
        }
        // A new map is returned on every call, so pushes never share parameter state.
        return map
    }
}

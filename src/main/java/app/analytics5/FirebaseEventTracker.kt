/*
 * Sends the same analytics events to Firebase Analytics, gated by the Firebase feature flag.
 * logEvent checks the flag, resolves the event name with eventName, packs the event's fields into
 * a Bundle with buildBundle, and logs them on the default Firebase Analytics instance. Event names
 * and keys match the CleverTap tracker. Null numbers and booleans, however, are replaced with 0
 * and false, because the Bundle setters take primitive values.
 */
package app.analytics5

import android.content.Context
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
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

class FirebaseEventTracker(
    private val context: Context,
    private val featureFlagUseCase: FeatureFlagChecker,
) : AnalyticsTracker {

    override fun getProvider() = AnalyticsProvider.FIREBASE

    /**
     * Flag check first, then name lookup; a null event returns before any Bundle is built.
     */
    override fun logEvent(event: AnalyticsEvent2?) {
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsFirebase)) return
        val name = eventName(event) ?: return
        Firebase.analytics.logEvent(name, buildBundle(event))
    }

    /**
     * This when has no else branch, so it compiles only while every AnalyticsEvent2 subtype is
     * listed. Adding a subtype forces a new name here.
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
        null -> null
    }

    /**
     * putInt and putBoolean need non-null primitives, so missing values are replaced. Strings go
     * through putString and may stay null.
     */
    private fun buildBundle(event: AnalyticsEvent2?) = Bundle().apply {
        when (event) {
            is NetworkMoreInfoTapped -> putString("method", event.method)
            is CheckNetworksTapped -> putString("method", event.method)
            is CheckApnsTapped -> putString("method", event.method)
            is CopyApnTapped -> putString("method", event.method)
            is RoamingInfoTapped -> putString("method", event.method)
            is EsimDataUsage -> {
                // Example: an event with remainingData = null logs "remaining_data" = 0, which
                // can't be told apart from a real zero.
                putInt("esim_id", event.esimId ?: 0)
                putString("usage_type", event.usageType)
                putInt("remaining_data", event.remainingData ?: 0)
                putInt("used_data", event.usedData ?: 0)
                putInt("total_data", event.totalData ?: 0)
                putBoolean("is_unlimited", event.isUnlimited ?: false)
                putBoolean("is_unlimited_text", event.isUnlimitedText ?: false)
                putBoolean("is_unlimited_voice", event.isUnlimitedVoice ?: false)
            }
            is SimUsageViewed -> {
                putString("iccid", event.iccid)
                putString("phone_number", event.phoneNumber)
                putString("status", event.status)
                // usageLevel, data, voice and text counts all fall back to 0 when absent.
                putInt("usage_level", event.usageLevel ?: 0)
                putInt("remaining_data", event.remainingData ?: 0)
                putInt("total_data", event.totalData ?: 0)
                putInt("remaining_voice", event.remainingVoice ?: 0)
                putInt("remaining_text", event.remainingText ?: 0)
            }

            is DoubleChargeWarningViewed -> putString(
                "response",
                if (event.accepted) "accept" else "decline"
            )

            // Field-less subtypes and null leave the Bundle empty.
            CheckoutAgreementsErrorViewed,
            EsimDetailScreenViewed,
            GoToEkycDetailButtonTapped,
            null,
                -> Unit
        }
    }
}

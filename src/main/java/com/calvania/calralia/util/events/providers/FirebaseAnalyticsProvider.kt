/*
 * Sends events to Firebase Analytics. log resolves the event name, and when one exists it builds a
 * Bundle of parameters and logs both through the default Firebase app's analytics instance. The
 * names and keys mirror CleverTapAnalyticsProvider, so both services record the same events under
 * the same labels. A Bundle holds typed primitives, so nullable numbers and flags are replaced
 * with defaults. There is no purchase check here, unlike the CleverTap provider.
 */
package com.calvania.calralia.util.events.providers

import android.content.Context
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.calvania.calralia.util.events.CalraliaEvents

class FirebaseAnalyticsProvider(val context: Context) : IProviderType {

    /**
     * Must stay in step with CleverTapAnalyticsProvider.getEventName. A null result makes log skip
     * the event entirely.
     */
    private fun getEventName(event: CalraliaEvents): String? {
        return when (event) {
            is CalraliaEvents.InstallationNetworkMoreInfoTapped -> "installation_network_more_info_tapped"
            is CalraliaEvents.InstallationCheckNetworksTapped -> "installation_check_networks_tapped"
            is CalraliaEvents.InstallationNetworkSettingsTapped -> "installation_network_settings_tapped"
            is CalraliaEvents.InstallationCheckApnsTapped -> "installation_check_apns_tapped"
            is CalraliaEvents.InstallationCopyApnTapped -> "installation_copy_apn_tapped"
            is CalraliaEvents.InstallationApnSettingsTapped -> "installation_apn_settings_tapped"
            is CalraliaEvents.InstallationRoamingSettingsTapped -> "installation_roaming_settings_tapped"
            is CalraliaEvents.InstallationRoamingInfoTapped -> "installation_roaming_info_tapped"
            is CalraliaEvents.SingleScreenCheckoutViewed -> "single_screen_checkout_viewed"
            is CalraliaEvents.EsimDataUsage -> "esim_data_usage"
            is CalraliaEvents.CheckoutAgreementsErrorViewed -> "checkout_agreements_error_viewed"
            is CalraliaEvents.EsimdetailScreenViewed -> "esim_detail_screen_viewed"
            is CalraliaEvents.GoToEkycDetailButtonTapped -> "go_to_ekyc_detail_button_tapped"
            is CalraliaEvents.DoubleChargeWarningViewed -> "double_charge_warning_viewed"
            else -> null
        }
    }

    /**
     * Returns a new Bundle on every call. Events that carry no data, such as
     * GoToEkycDetailButtonTapped, get an empty Bundle.
     */
    private fun getEventParameter(event: CalraliaEvents): Bundle {
        val params = Bundle()
        when (event) {
            is CalraliaEvents.InstallationNetworkMoreInfoTapped -> {
                params.putString("method", event.method)
            }

            is CalraliaEvents.InstallationCheckNetworksTapped -> {
                params.putString("method", event.method)
            }

            is CalraliaEvents.InstallationNetworkSettingsTapped -> {
                params.putString("method", event.method)
            }

            is CalraliaEvents.InstallationCheckApnsTapped -> {
                params.putString("method", event.method)
            }

            is CalraliaEvents.InstallationCopyApnTapped -> {
                params.putString("method", event.method)
            }

            is CalraliaEvents.InstallationApnSettingsTapped -> {
                params.putString("method", event.method)
            }

            is CalraliaEvents.InstallationRoamingSettingsTapped -> {
                params.putString("method", event.method)
            }

            is CalraliaEvents.InstallationRoamingInfoTapped -> {
                params.putString("method", event.method)
            }

            is CalraliaEvents.SingleScreenCheckoutViewed -> {
                params.putString("agreement_style", event.agreementStyle)
            }

            is CalraliaEvents.EsimDataUsage -> {
                // Null Int fields are written as 0, so a missing value looks the same as a real
                // zero. For example, EsimDataUsage(null, "x", 5, null, 10, null) logs esim_id 0,
                // used_data 0 and is_unlimited false.
                params.putInt("esim_id", event.esimId ?: 0)
                // putString accepts null, so usage_type stays null here instead of getting a
                // default.
                params.putString("usage_type", event.usageType)
                params.putInt("remaining_data", event.remainingData ?: 0)
                params.putInt("used_data", event.usedData ?: 0)
                params.putInt("total_data", event.totalData ?: 0)
                // A null isUnlimited is logged as false, so it cannot be told apart from a real
                // false.
                params.putBoolean("is_unlimited", event.isUnlimited ?: false)
            }

            is CalraliaEvents.DoubleChargeWarningViewed -> {
                // Uses the same mapping as CleverTap: true gives "accept" and false gives
                // "decline".
                params.putString("response", if (event.isAccepted) "accept" else "decline")
            }

            else -> {}
        }
        return params
    }

    override fun log(events: CalraliaEvents) {
        val eventName = getEventName(events)
        eventName?.let {
            // When this is called through AnalyticsManager, an Exception thrown here is caught
            // there and recorded to Crashlytics.
            Firebase.analytics.logEvent(it, getEventParameter(events))
        }
    }

    /**
     * AnalyticsManager compares this value to turn away a second Firebase provider.
     */
    override fun getProviderIdentifier(): AnalyticProviders {
        return AnalyticProviders.FIREBASE
    }
}

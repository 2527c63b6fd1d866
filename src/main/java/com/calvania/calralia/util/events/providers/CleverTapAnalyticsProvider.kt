/*
 * Sends events to CleverTap. log first looks up the event name, and only when a name exists does
 * it build a parameter map and push both through the default CleverTap instance. The names and
 * keys match FirebaseAnalyticsProvider, but parameter values here keep their nulls. The purchase
 * check runs between the name lookup and the push, so a name equal to "purchase" never reaches
 * CleverTap.
 */
package com.calvania.calralia.util.events.providers

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.calvania.calralia.util.events.CalraliaEvents

class CleverTapAnalyticsProvider(val context: Context) : IProviderType {

    /**
     * A null result means the event is not reported, and log checks for it before doing anything
     * else. Every current subtype has a branch, so the else only catches subtypes added without
     * one.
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
     * Builds a new map on every call. Events that carry no data, such as EsimdetailScreenViewed or
     * CheckoutAgreementsErrorViewed, get an empty map.
     */
    private fun getEventParameter(event: CalraliaEvents): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        when (event) {
            is CalraliaEvents.InstallationNetworkMoreInfoTapped -> {
                params["method"] = event.method
            }

            is CalraliaEvents.InstallationCheckNetworksTapped -> {
                params["method"] = event.method
            }

            is CalraliaEvents.InstallationNetworkSettingsTapped -> {
                params["method"] = event.method
            }

            is CalraliaEvents.InstallationCheckApnsTapped -> {
                params["method"] = event.method
            }

            is CalraliaEvents.InstallationCopyApnTapped -> {
                params["method"] = event.method
            }

            is CalraliaEvents.InstallationApnSettingsTapped -> {
                params["method"] = event.method
            }

            is CalraliaEvents.InstallationRoamingSettingsTapped -> {
                params["method"] = event.method
            }

            is CalraliaEvents.InstallationRoamingInfoTapped -> {
                params["method"] = event.method
            }

            is CalraliaEvents.SingleScreenCheckoutViewed -> {
                params["agreement_style"] = event.agreementStyle
            }

            is CalraliaEvents.EsimDataUsage -> {
                // Nullable values go in as null. For example, an esimId of null stays null here,
                // while the Firebase provider would send 0.
                params["esim_id"] = event.esimId
                params["usage_type"] = event.usageType
                params["remaining_data"] = event.remainingData
                params["used_data"] = event.usedData
                params["total_data"] = event.totalData
                params["is_unlimited"] = event.isUnlimited
            }

            is CalraliaEvents.DoubleChargeWarningViewed -> {
                // The Boolean becomes a string: true gives "accept" and false gives "decline".
                params["response"] = if (event.isAccepted) "accept" else "decline"
            }

            else -> {}
        }
        return params
    }

    /**
     * Returns true only for the exact name "purchase", and the comparison is case-sensitive.
     */
    private fun isPurchaseType(eventName: String): Boolean {
        return listOf("purchase").contains(eventName)
    }

    override fun log(events: CalraliaEvents) {
        val eventName = getEventName(events)
        eventName?.let {
            // Purchase events are not supported by this provider
            if (isPurchaseType(it)) {
                // NotImplementedError is an Error, not an Exception, so the catch in
                // AnalyticsManager.log does not stop it and it reaches the caller.
                throw NotImplementedError()
            }
            // getDefaultInstance can return null, and the safe call then drops the event without
            // any error.
            CleverTapAPI.getDefaultInstance(context)?.pushEvent(it, getEventParameter(events))
        }
    }

    /**
     * AnalyticsManager compares this value to turn away a second CleverTap provider.
     */
    override fun getProviderIdentifier(): AnalyticProviders {
        return AnalyticProviders.CLEVERTAP
    }
}

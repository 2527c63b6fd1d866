/*
 * Defines the closed set of analytics events. Each provider maps every subtype to a snake_case
 * name and to parameters in its own when blocks. Subtypes that carry no data are objects, and the
 * others expose their constructor values as read-only properties. A new subtype needs a name
 * branch in each provider, because without one the else branch returns null and the event is not
 * sent.
 */
package com.calvania.calralia.util.events

sealed class CalraliaEvents {
    class InstallationNetworkMoreInfoTapped(method: String) : CalraliaEvents() {
        val method = method
    }

    class InstallationCheckNetworksTapped(method: String) : CalraliaEvents() {
        val method = method
    }

    class InstallationNetworkSettingsTapped(method: String) : CalraliaEvents() {
        val method = method
    }

    class InstallationCheckApnsTapped(method: String) : CalraliaEvents() {
        val method = method
    }

    class InstallationCopyApnTapped(method: String) : CalraliaEvents() {
        val method = method
    }

    class InstallationApnSettingsTapped(method: String) : CalraliaEvents() {
        val method = method
    }

    class InstallationRoamingSettingsTapped(method: String) : CalraliaEvents() {
        val method = method
    }

    class InstallationRoamingInfoTapped(method: String) : CalraliaEvents() {
        val method = method
    }

    class SingleScreenCheckoutViewed(agreementStyle: String) : CalraliaEvents() {
        val agreementStyle = agreementStyle
    }

    object CheckoutAgreementsErrorViewed : CalraliaEvents()

    object EsimdetailScreenViewed : CalraliaEvents()

    /**
     * Every field here is nullable. CleverTap passes the nulls through as they are, while Firebase
     * writes 0 or false in their place.
     */
    class EsimDataUsage(
        esimId: Int?,
        usageType: String?,
        remainingData: Int?,
        usedData: Int?,
        totalData: Int?,
        isUnlimited: Boolean?
    ) : CalraliaEvents() {
        val esimId = esimId
        val usageType = usageType
        val remainingData = remainingData
        val usedData = usedData
        val totalData = totalData
        val isUnlimited = isUnlimited
    }

    object GoToEkycDetailButtonTapped : CalraliaEvents()

    /**
     * Both providers send this as the response "accept" when it is true and "decline" when it is
     * false.
     */
    class DoubleChargeWarningViewed(isAccepted: Boolean) : CalraliaEvents() {
        val isAccepted = isAccepted
    }
}

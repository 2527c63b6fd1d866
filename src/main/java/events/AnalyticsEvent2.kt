package events

/**
 * The events that the Firebase and CleverTap trackers (app.analytics5) name and send; each
 * tracker maps every subtype to its wire name and parameters.
 */
sealed class AnalyticsEvent2 {
    class NetworkMoreInfoTapped(val method: String) : AnalyticsEvent2()

    class CheckNetworksTapped(val method: String) : AnalyticsEvent2()

    class CheckApnsTapped(val method: String) : AnalyticsEvent2()

    class CopyApnTapped(val method: String) : AnalyticsEvent2()

    class RoamingInfoTapped(val method: String) : AnalyticsEvent2()

    class EsimDataUsage(
        val esimId: Int?,
        val usageType: String?,
        val remainingData: Int?,
        val usedData: Int?,
        val totalData: Int?,
        val isUnlimited: Boolean?,
        val isUnlimitedText: Boolean?,
        val isUnlimitedVoice: Boolean?,
    ) : AnalyticsEvent2()

    /** An eSIM's usage as its detail screen shows it; written from the detail view model that sends it. */
    class SimUsageViewed(
        val iccid: String,
        val phoneNumber: String?,
        val status: String?,
        val usageLevel: Int?,
        val remainingData: Int?,
        val totalData: Int?,
        val remainingVoice: Int?,
        val remainingText: Int?,
    ) : AnalyticsEvent2()

    data object CheckoutAgreementsErrorViewed : AnalyticsEvent2()

    data object EsimDetailScreenViewed : AnalyticsEvent2()

    data object GoToEkycDetailButtonTapped : AnalyticsEvent2()

    class DoubleChargeWarningViewed(val accepted: Boolean) : AnalyticsEvent2()
}

/*
 * Defines the closed set of analytics events: one checkout details event whose fields are all
 * nullable, a toggle, payment method events that each carry a method string, and singleton screen
 * and button events.
 */
package analytics4

sealed class AnalyticsEvent2 {
    /**
     * Each field is nullable, so any of them may be absent when the event is built.
     */
    class CheckoutDetailsEvent(
        val agreementCount: Int?,
        val title: String?,
        val totalCount: Int?,
        val position: Int?,
        val pageCount: Int?,
        val accepted: Boolean?,
        val optional: Boolean?,
        val required: Boolean?
    ) : AnalyticsEvent2()

    class ToggleEvent(
        val enabled: Boolean
    ) : AnalyticsEvent2()

    data object CheckoutAgreementsErrorViewed : AnalyticsEvent2()

    class PaymentMethodChanged(val method: String) : AnalyticsEvent2()
    class PaymentMethodRemoved(val method: String) : AnalyticsEvent2()

    data object EsimdetailScreenViewed : AnalyticsEvent2()

    data object GoToEkycDetailButtonTapped : AnalyticsEvent2()

    class PaymentMethodTapped(val method: String) : AnalyticsEvent2()

    class PaymentMethodViewed(val method: String) : AnalyticsEvent2()

    class PaymentMethodSelected(val method: String) : AnalyticsEvent2()
}

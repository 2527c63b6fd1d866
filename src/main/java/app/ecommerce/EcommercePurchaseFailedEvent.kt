package app.ecommerce

import analytics.AnalyticsEvent2
import kyc2.KycProvider2

data class EcommercePurchaseFailedEvent(
    private val reason: String,
    private val kycProvider: KycProvider2?, // null if no kyc provider
    private val paymentMode: AccountType,
    private val isAsync: Boolean,
    private val checkoutId: Int,
): AnalyticsEvent2 {
    override val eventName = "purchase_failed"

    /**
     * is_kyc is derived from kycProvider, so a null provider always gives 0 and a present one 1;
     * the two keys cannot disagree.
     */
    override val parameters = mapOf(
        "fail_reason" to reason,
        "ekyc_provider" to kycProvider,
        "payment_mode" to paymentMode,
        "is_kyc" to if (kycProvider != null) 1 else 0,
        "is_async" to if (isAsync) 1 else 0,
        "checkout_id" to checkoutId,
    )
}

/*
 * Reports a failed checkout as the "purchase_failed" event, building a fixed six-key map at
 * construction. is_kyc is 1 only when kycProvider is non-null, and isAsync is encoded as 1 or 0.
 */
package app.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommercePurchaseFailedEvent(
    private val reason: String,
    private val kycProvider: KycProvider?, // null if no kyc provider
    private val paymentMode: AccountType,
    private val isAsync: Boolean,
    private val checkoutId: Int,
): Event {
    override val eventId = "purchase_failed"

    override val parameters = mapOf(
        "fail_reason" to reason,
        "ekyc_provider" to kycProvider,
        "payment_mode" to paymentMode,
        "is_kyc" to if (kycProvider != null) 1 else 0,
        "is_async" to if (isAsync) 1 else 0,
        "checkout_id" to checkoutId,
    )
}

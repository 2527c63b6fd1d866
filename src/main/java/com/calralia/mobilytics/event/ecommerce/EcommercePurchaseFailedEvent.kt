/*
 * Describes a failed purchase as an Event whose parameter map holds the failure reason, payment
 * mode, checkout id, optional tax country and a KYC flag.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommercePurchaseFailedEvent(
    val reason: String,
    val kycProvider: KycProvider? = null,
    val paymentMode: PaymentMode,
    val checkoutId: Int,
    val taxCountry: String? = null,
) : Event {
    override val eventId: String = "purchase_failed"

    /**
     * The KYC provider is not sent, only whether one was given, as 1 or 0.
     */
    override val parameters: Map<String, Any?> = mapOf(
        "fail_reason" to reason,
        "payment_mode" to paymentMode,
        "is_kyc" to if (kycProvider != null) 1 else 0,
        "checkout_id" to checkoutId,
        "tax_country" to taxCountry,
    )
}

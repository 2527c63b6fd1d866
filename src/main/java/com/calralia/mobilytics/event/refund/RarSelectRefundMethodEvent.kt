/*
 * Event describing a refund choice: the amount, how the purchase was paid, and the chosen refund
 * method.
 */
package com.calralia.mobilytics.event.refund

import com.calralia.mobilytics.event.Event

data class RarSelectRefundMethodEvent(val params: Params) : Event {
    override val eventId: String = "rar_select_refund_method"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val refundAmount: Double,
        val purchaseMethod: PurchaseMethod,
        val refundMethod: RefundMethod
    ) {
        // Enums contribute their value strings while the amount stays a Double; for example, 4.5
        // with MIX and OPM gives 4.5, mix and opm.
        fun toMap(): Map<String, Any> {
            return mapOf(
                "refund_amount" to refundAmount,
                "purchase_method" to purchaseMethod.value,
                "refund_method" to refundMethod.value
            )
        }
    }
}

/*
 * Event carrying a refund reason as plain text under the key refund_reason.
 */
package com.calralia.mobilytics.event.refund

import com.calralia.mobilytics.event.Event

data class RarRefundReasonSelectedEvent(val params: Params) : Event {
    override val eventId: String = "rar_refund_reason_selected"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val refundReason: String
    ) {
        // The reason string passes through unchanged, so an empty value is sent as an empty
        // string.
        fun toMap(): Map<String, Any> {
            return mapOf("refund_reason" to refundReason)
        }
    }
}

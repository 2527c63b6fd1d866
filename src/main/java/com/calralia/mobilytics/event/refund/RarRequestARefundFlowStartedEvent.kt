/*
 * Singleton event with no parameters; parameters stays null, so only the id is sent.
 */
package com.calralia.mobilytics.event.refund

import com.calralia.mobilytics.event.Event

data object RarRequestARefundFlowStartedEvent : Event {
    override val eventId: String = "rar_request_a_refund_flow_started"
    override val parameters: Map<String, Any>? = null
}

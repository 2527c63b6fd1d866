package tracking

import com.calralia.mobilytics.event.Event

// Written from its caller (PaymentFailedViewModel): a failed payment with its reason.
data class PaymentFailedTrackingEvent(val failReason: String) : Event {
    override val eventId: String = "payment_failed"
    override val parameters: Map<String, Any?> = mapOf("fail_reason" to failReason)
}

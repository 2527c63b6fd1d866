/*
 * Describes the apply_voucher analytics event, whose parameters are built once at construction
 * from the value, currency and coupon in Params.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event

data class EcommerceApplyVoucherEvent(
        val params: Params
) : Event {

    override val eventId: String = "apply_voucher"

    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
            val value: Double,
            val currency: String,
            val coupon: String?
    ) {

        // A null coupon stays in the map as a null entry rather than being left out.
        fun toMap(): Map<String, Any?> = mapOf(
                "value" to value,
                "currency" to currency,
                "coupon" to coupon
        )
    }
}

/*
 * Describes the zenvedex_used_on_purchase analytics event, whose parameters are built once at
 * construction from a Params value holding the purchase type and the zenvedex amount.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event

data class EcommerceZenvedexUsedOnPurchaseEvent(
        val params: Params
) : Event {

    override val eventId: String = "zenvedex_used_on_purchase"

    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
            val purchaseType: PurchaseType,
            val zenvedexValue: Double,
            val zenvedexCurrency: String? = null,
            val coverageType: CoverageType? = null,
    ) {

        // Unlike the add-to-cart params, purchaseType and coverageType contribute their value
        // property, not the object itself. A missing coverageType or zenvedexCurrency still yields
        // its key, mapped to null.
        fun toMap(): Map<String, Any?> = mapOf(
                "purchase_type" to purchaseType.value,
                "zenvedex_value" to zenvedexValue,
                "zenvedex_currency" to zenvedexCurrency,

                // Optional
                "coverage_type" to coverageType?.value,
        )
    }
}

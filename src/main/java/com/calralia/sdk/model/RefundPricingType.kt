/*
 * Maps refund pricing wire strings to constants, with UNKNOWN for unmatched input.
 */
package com.calralia.sdk.model

enum class RefundPricingType(val value: String) {
    ZENVEDEX_ONLY("zenvedex_only"),
    FULL("full"),
    SPLIT("split"),
    DISCOUNTED("discounted"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Case is ignored: "Split" yields SPLIT.
         */
        fun fromString(value: String): RefundPricingType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}

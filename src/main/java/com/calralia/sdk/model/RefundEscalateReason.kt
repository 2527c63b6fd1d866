/*
 * Escalation reasons for refunds; fromString matches text without regard to case, and unmatched
 * reasons become UNKNOWN instead of failing.
 */
package com.calralia.sdk.model

enum class RefundEscalateReason(val value: String) {
    MORE_THAN_30_DAYS("more_than_30_days"),
    PRICE_TOO_HIGH("price_too_high"),
    USED_MORE_DATA("used_more_data"),
    TOO_MANY_REFUND_REQUEST("too_many_refund_request"),
    UNKNOWN("unknown");

    companion object {
        /**
         * "PRICE_TOO_HIGH" matches price_too_high because case is ignored.
         */
        fun fromString(value: String): RefundEscalateReason {
            return values().find { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

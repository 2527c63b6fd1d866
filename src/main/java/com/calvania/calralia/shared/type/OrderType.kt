/*
 * Order states, each with its lowercase string, plus an unknown entry.
 */
package com.calvania.calralia.shared.type

enum class OrderType(val type: String) {
    FAILED("failed"),
    WAITING("waiting"),
    PAID("paid"),
    COMPLETED("completed"),
    REFUNDED("refunded"),
    UNKNOWN("unknown")
}

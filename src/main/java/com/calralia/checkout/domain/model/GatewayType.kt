/*
 * Maps integer gateway codes to payment gateway types, and any code that matches no entry resolves
 * to UNKNOWN.
 */
package com.calralia.checkout.domain.model

enum class GatewayType(val value: Int) {
    STRIPE(1),
    PAYPAL(2),
    AIR_MONEY(3),
    APPLE_PAY(5),
    GOOGLE_PAY(6),
    ALI_PAY(7),
    BILL_TO_ORGANIZATION(9),
    FREEMIUM(10),
    UNKNOWN(9999);
    companion object {
        /**
         * Scans the entries in order, so fromValue(4) matches nothing and returns UNKNOWN.
         */
        fun fromValue(value: Int): GatewayType = GatewayType.entries.find { it.value == value } ?: UNKNOWN
    }
}

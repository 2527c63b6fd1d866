/*
 * Integer gateway codes, including 0 for a saved credit card.
 */
package com.calvania.calralia.shared.type

enum class GatewayTypeOld(val value: Int) {
    SAVED_CREDIT_CARD(0),
    CREDIT_CARD(1),
    PAY_PAL(2),
    AIR_MONEY(3),
    GOOGLE_PAY(6)
}

/*
 * Maps numeric payment gateway codes to enum entries; each serial name is the code as text, so a
 * JSON "5" decodes to APPLE_PAY.
 */
package com.calralia.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GatewayType(val value: Int) {
    @SerialName("1") STRIPE(1),
    @SerialName("2") PAYPAL(2),
    @SerialName("3") AIR_MONEY(3),
    @SerialName("5") APPLE_PAY(5),
    @SerialName("6") GOOGLE_PAY(6),
    @SerialName("7") ALI_PAY(7),
    @SerialName("9") BILL_TO_ORGANIZATION(9),
    @SerialName("10") FREEMIUM(10),
    @SerialName("9999") UNKNOWN(9999);

    companion object {
        /**
         * Codes that match no entry, such as 4 or 8, return UNKNOWN instead of throwing.
         */
        fun fromValue(value: Int): GatewayType = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}

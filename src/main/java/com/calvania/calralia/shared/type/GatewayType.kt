package com.calvania.calralia.shared.type

import com.google.gson.annotations.SerializedName

/**
 * SerializedName is the number as a string, so Gson expects "1", not 1. The ids match the ones in
 * CalraliaPaymentMethod, and 4 is unused.
 */
enum class GatewayType(val value: Int) {
    @SerializedName("1")
    stripe(1),

    @SerializedName("2")
    paypal(2),

    @SerializedName("3")
    zenvedex(3),

    @SerializedName("5")
    applePay(5),

    @SerializedName("6")
    googlePay(6),

    @SerializedName("7")
    aliPay(7),

    @SerializedName("8")
    weChatPay(8),

    /**
     * 9999 sits outside the real gateway ids and stands for no known gateway.
     */
    @SerializedName("9999")
    unknown(9999)
}

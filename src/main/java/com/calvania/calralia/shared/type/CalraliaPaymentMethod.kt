/*
 * Payment methods that Gson reads and writes by @SerializedName strings matching each constant's
 * name.
 */
package com.calvania.calralia.shared.type

import com.google.gson.annotations.SerializedName

enum class CalraliaPaymentMethod(val id: Int? = null) {
    @SerializedName("applePay")
    applePay(5),

    @SerializedName("zenvedex")
    zenvedex(3),

    @SerializedName("aliPay")
    aliPay(7),

    @SerializedName("weChatPay")
    weChatPay(8),

    @SerializedName("googlePay")
    googlePay(6),

    @SerializedName("paypal")
    paypal(2),

    /**
     * Entries from here down take the default null id; the numbered ones above equal same-named
     * GatewayType values.
     */
    @SerializedName("visa")
    visa,

    @SerializedName("mastercard")
    mastercard,

    @SerializedName("amex")
    amex,

    @SerializedName("discover")
    discover,

    @SerializedName("dinersClub")
    dinersClub,

    @SerializedName("jcb")
    jcb,

    @SerializedName("unionPay")
    unionPay,

    @SerializedName("unknown")
    unknown
}

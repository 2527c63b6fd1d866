/*
 * Payment methods the app knows; the first eight carry a numeric id and the rest have none.
 */
package com.calralia.common.io.model

import androidx.annotation.Keep

@Keep
enum class CalraliaPaymentMethod(val id: Int? = null) {
    noPaymentSeclected(0),
    paypal(2),
    zenvedex(3),
    applePay(5),
    googlePay(6),
    aliPay(7),
    billToOrganization(9),
    freemium(10),
    /**
     * From here on the card brands and unknown have a null id.
     */
    visa(),
    mastercard(),
    amex(),
    discover(),
    dinersClub(),
    jcb(),
    unionPay(),
    unknown()
}

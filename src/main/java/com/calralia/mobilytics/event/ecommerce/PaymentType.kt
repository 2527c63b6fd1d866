/*
 * Payment methods, wallets and card networks, each with a lowercase label; several labels contain
 * spaces.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep

@Keep
enum class PaymentType(val value: String) {

    ZENVEDEX("zenvedex"),
    WECHAT_PAY("wechat pay"),
    GOOGLE_PAY("google pay"),
    APPLE_PAY("apple pay"),
    PAYPAL("paypal"),
    VISA("visa"),
    MASTERCARD("mastercard"),
    AMEX("amex"),
    DISCOVER("discover"),
    DINERS_CLUB("diners club"),
    JCB("jcb"),
    UNIONPAY("unionpay"),
    ALIPAY("alipay"),
    STRIPE("stripe"),
    BILL_TO_ORGANIZATION("bill to organization"),
    FREEMIUM("freemium"),
    UNKNOWN("unknown");

    /**
     * String conversion gives the label, so BILL_TO_ORGANIZATION prints as bill to organization.
     */
    override fun toString(): String {
        return value
    }
}

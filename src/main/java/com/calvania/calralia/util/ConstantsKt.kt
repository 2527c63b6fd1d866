/*
 * Shared constants for device tagging, eSIM naming, reward types, PayPal redirect handling and
 * default error results.
 */
package com.calvania.calralia.util

import com.calvania.calralia.shared.model.Result

const val device = "android"
const val ESIM_SUFFIX = "-esim"
const val EMAIL = "email"
/**
 * Declared var, so any code can replace this offline result and later reads see the new one;
 * ERROR_MESSAGE below is a val.
 */
var NETWORK_ERROR_MESSAGE: Result = Result("The Internet connection appears to be offline.", "warning","unknown error")

const val REFERRAL_EARNED_DEEPLINK = "esimshop://referearn"
const val REWARD_TYPE_ZENVEDEX = "zenvedex"
const val REWARD_TYPE_VOUCHER = "voucher"
const val REWARD_TYPE_REFERRAL = "referral"
const val REWARD_TYPE_DISCOUNT = "discount"

const val PAY_PAL_ERROR_PARAMETER = "message"
const val PAY_PAL_ORDER = "order/"
/**
 * Starts with PAY_PAL_ORDER, so a plain prefix check for the order path would also match this
 * cancel path unless cancel is tested first.
 */
const val PAY_PAL_CANCEL = "order/fail"
const val UNAUTHENTICATED = "Unauthenticated"

const val GOOGLE_SIGN_IN=100

const val INSTALLATION_URL="https://www.esimshop.example/installation-guide"
val ERROR_MESSAGE: Result =
    Result("unknown", "warning", "unknown error")

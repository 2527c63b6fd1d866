/*
 * Holds shared compile-time constants: punctuation and spacing pieces, currency and size suffixes,
 * and brace-wrapped tokens such as {amount} or {url}. As top-level const vals they are inlined
 * where used, so they keep no state and need no call order.
 */
package com.calvania.calralia.util

const val SYMBOL_DOLLAR = "$"

const val MB_TEXT = " MB"

const val GB_TEXT = " GB"

const val COMMA = ", "

const val PERCENT = "%"

const val REFERRAL_URL = "{url}"

const val REFERRAL_CODE = "{referralCode}"

const val CALRALIA_PRIVACY_POLICY = "{calraliaPrivacyPolicy}"

const val PROVIDER_PRIVACY_POLICY = "{providerPrivacyPolicy}"

const val OPERATOR_PRIVACY_POLICY = "{operatorPrivacyPolicy}"

const val LOYALTY = "{loyalty}"

const val SIGN_LOYALTY_TIER = "{loyaltyTier}"

const val DOT = "."

const val KYC_DURATION = "{eKycDuration}"

const val REMAINING_DATA = "{remainingData}"

const val DASH = "-"

const val LEARN_MORE = "{learnMore}"

const val NEW_LINE = "\n"


const val APN = "{apn}"

const val COUNTRY = "{country}"

const val errorMessage = "{errorMessage}"

const val REF_NAME = "{name}"


const val SERVICE_POLICY = "{policy}"
const val SERVICE_TERM = "{term}"
const val SERVICE_PRIVACY = "{privacy}"
const val STAR = "*"
const val DASH_WITH_SPACE = " - "
const val SLASH_WITH_SPACE = " / "
const val SPACE = " "
const val SLASH = "/"

/**
 * Coupon Card Number Signs
 */
const val COUPON_CARDS = "{cards}"
/**
 * This holds the same value as AMOUNT, so either name gives the same {amount} token.
 */
const val COUPON_AMOUNT = "{amount}"

const val LEARN_PHONE_MESSAGE = "{message}"
const val LEARN_PHONE_NUMBER = "{number}"


const val STAR_QUAD = "****"


const val SERVICE_EMAIL = "{email}"
const val SERVICE_DEVICE = "{device}"
const val SERVICE_LANGUAGE = "{language}"
const val SERVICE_CASHBACK_RATE = "{cashbackRate}"
const val SERVICE_CASHBACK_RATIO = "{cashbackRatio}"
const val SERVICE_ORDER_NUMBER = "{orderNumber}"


const val SIGN_REMAINING_AMOUNT = "{remainingAmount}"

const val AMOUNT = "{amount}"

const val COLON = ":"

const val NUMBER_SIGN = '#'

const val OAUTH2 = "oauth2:"

const val TIME_ZONE = "GMT"

const val PRICE = "{price}"

const val PROVIDER_POLICY = "{providerPolicy}"

const val OPERATOR_NAME = "{operatorName}"

/**
 * These two are Char, not String. The integer separator is the comma and the decimal separator is
 * the dot, as in 1,234.56.
 */
const val SEPARATOR_INTEGER_CHAR : Char = ','

const val SEPARATOR_DECIMAL_CHAR : Char = '.'

const val SYMBOL_DOLLAR_WITHUS: String = "US$"

/**
 * The backslash stops Kotlin string templating, so the value is the literal $US. The dollar comes
 * before the letters here, unlike in SYMBOL_DOLLAR_WITHUS.
 */
const val SYMBOL_DOLLAR_WITHUS_WS: String = "\$US"

const val LARGE_SPACE = "   "

const val PARENTHESES_LEFT = "("
const val PARENTHESES_RIGHT = ")"

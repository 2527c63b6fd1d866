/*
 * Shared top-level values: fallback ResultEntity instances for unknown and offline errors, string
 * keys for authentication, device, email and reward types, an eSIM suffix and a 500 ms animation
 * duration.
 */
package com.calralia.util

import com.calralia.network.model.ResultEntity

val ERROR_MESSAGE = ResultEntity("unknown", "warning", "unknown error")
var NETWORK_ERROR_MESSAGE = ResultEntity("The Internet connection appears to be offline.", "warning", "unknown error")

const val UNAUTHENTICATED = "Unauthenticated"
const val DEVICE = "android"

const val EMAIL = "email"

const val ESIM_SUFFIX = "-esim"

const val ANIMATION_DURATION_MS = 500L

const val REWARD_TYPE_VOUCHER = "voucher"
const val REWARD_TYPE_SIM = "sim"
const val REWARD_TYPE_ZENVEDEX = "zenvedex"
const val REWARD_TYPE_REFERRAL = "referral"

const val GOOGLE_SIGN_IN = 100

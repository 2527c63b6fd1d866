package com.calralia.model

import kotlinx.serialization.Serializable

/**
 * The user's referral code; the link may be null, and showBanner says whether the banner shows.
 */
@Serializable
data class Referral(val code: String, val link: String?, val showBanner: Boolean)

/*
 * Referral with a required code, an optional link and a showBanner flag.
 */
package com.calralia.sdk.model

data class Referral(val code: String, val link: String?, val showBanner: Boolean)

package com.calralia.sdk.model

/**
 * Where single sign-on for an e-mail address continues.
 */
data class SsoLoginResponse(val url: String)

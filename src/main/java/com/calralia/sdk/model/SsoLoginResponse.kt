package com.calralia.sdk.model

/** Where a single-sign-on log-in continues: the identity provider's page. */
data class SsoLoginResponse(val url: String)

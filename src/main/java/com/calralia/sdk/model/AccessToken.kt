package com.calralia.sdk.model

/**
 * A bearer or refresh token as the backend issued it.
 */
@JvmInline
value class AccessToken(val value: String)

package com.calralia.sdk.model

/**
 * A device's id as the backend and the token table store it.
 */
@JvmInline
value class TextValue(val value: String)

package com.calralia.sdk.model

/**
 * Features may contain null entries of any type; callers must check types before use.
 */
data class WhatsNew(
    val id: Int?, val version: String?,
    val featureFlag: String?, val features: List<Any?>
)

/*
 * Groups phone data into msisdn and usage fields, serialized with kotlinx.serialization.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

/**
 * Only the two type fields are required when decoding; every other field defaults to null.
 */
@Serializable
data class Phones (
    val msisdnNumber: String? = null,
    val msisdnMessage: String? = null,
    val usageNumber: String? = null,
    val usageEmail: String? = null,
    val usageMessage: String? = null,
    val msisdnType: String,
    val usageType: String
)

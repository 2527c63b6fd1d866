/*
 * Serializable phone record: only msisdnType and usageType are required, and the other fields
 * default to null when absent.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Phones(
    val msisdnNumber: String? = null,
    val msisdnMessage: String? = null,
    val usageNumber: String? = null,
    val usageEmail: String? = null,
    val usageMessage: String? = null,
    val msisdnType: String,
    val usageType: String
)

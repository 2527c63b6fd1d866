/*
 * Serializable msisdn and usage phone entries, whose number and message may be null but whose
 * types are required.
 */
package com.calvania.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class Phones(
    val msisdnNumber: String?,
    val msisdnMessage: String?,
    val usageNumber: String?,
    val usageMessage: String?,
    val msisdnType: String,
    val usageType: String
)

/*
 * Holds phone and usage contact details read from JSON, with each property bound to the snake_case
 * key named in its SerialName.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only msisdnType and usageType reject null; the five other fields accept it.
 */
@Serializable
internal data class PhonesEntity(
    @SerialName("msisdn_number")
    val msisdnNumber: String?,
    @SerialName("msisdn_message")
    val msisdnMessage: String?,
    @SerialName("usage_number")
    val usageNumber: String?,
    @SerialName("usage_email")
    val usageEmail: String?,
    @SerialName("usage_message")
    val usageMessage: String?,
    @SerialName("msisdn_type")
    val msisdnType: String,
    @SerialName("usage_type")
    val usageType: String
)

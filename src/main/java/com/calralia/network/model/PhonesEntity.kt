/*
 * Maps a JSON object of phone numbers, an email and messages onto a serializable class, binding
 * snake_case keys to camelCase properties.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two type fields are non-nullable, so decoding fails if either of their keys holds null.
 */
@Serializable
data class PhonesEntity(
    @SerialName("msisdn_number")  val msisdnNumber:  String?,
    @SerialName("msisdn_message") val msisdnMessage: String?,
    @SerialName("usage_number")   val usageNumber:   String?,
    @SerialName("usage_email")    val usageEmail:    String?,
    @SerialName("usage_message")  val usageMessage:  String?,
    @SerialName("msisdn_type")    val msisdnType:    String,
    @SerialName("usage_type")     val usageType:     String,
)

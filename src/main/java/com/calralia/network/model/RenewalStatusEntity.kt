/*
 * Maps lowercase renewal status strings to enum constants during kotlinx.serialization encoding
 * and decoding.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RenewalStatusEntity {

    @SerialName("enabled")
    ENABLED,

    @SerialName("disabled")
    DISABLED,

    @SerialName("expired")
    EXPIRED
}

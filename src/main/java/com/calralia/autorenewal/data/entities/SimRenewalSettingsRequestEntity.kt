/*
 * Request body that turns renewal on or off; cardId is serialized as card_id and may be null.
 */
package com.calralia.autorenewal.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimRenewalSettingsRequestEntity(
    val enabled: Boolean,
    @SerialName("card_id") val cardId: Int?,
)

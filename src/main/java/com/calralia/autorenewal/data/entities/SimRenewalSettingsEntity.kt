/*
 * Renewal settings decoded from JSON: a status entity plus the card_id field, which may be null.
 */
package com.calralia.autorenewal.data.entities

import com.calralia.network.model.RenewalStatusEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimRenewalSettingsEntity(
    val status: RenewalStatusEntity,
    @SerialName("card_id") val cardId: Int?,
)

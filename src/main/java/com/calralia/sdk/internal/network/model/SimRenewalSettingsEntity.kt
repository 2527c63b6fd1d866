package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.RenewalStatusEntitySerializer

/**
 * Renewal settings of a SIM.
 *
 * @property status Renewal status, read and written with [RenewalStatusEntitySerializer].
 * @property cardId Identifier of the linked card, or `null` if none is set.
 */
@Serializable
internal data class SimRenewalSettingsEntity(
    @Serializable(RenewalStatusEntitySerializer::class)
    val status: RenewalStatusEntity,
    @SerialName("card_id")
    val cardId: Int?
)

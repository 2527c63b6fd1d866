package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's saved cards; the list is absent when the backend sends none. */
@Serializable
internal data class UserCreditCardsResponseEntity(
    @SerialName("data") val cards: List<CreditCardEntity>?,
)

/*
 * Wraps a list of credit card entities under a nullable data key.
 */
package com.calralia.creditcard.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class UserCreditCardsResponseEntity(
    val data: List<CreditCardEntity>?,
)

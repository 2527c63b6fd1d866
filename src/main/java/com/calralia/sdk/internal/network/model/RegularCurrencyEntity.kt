/*
 * Currency code and symbol pair from JSON; both keys are required non-null strings.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
class RegularCurrencyEntity(
    val code: String,
    val symbol: String
)

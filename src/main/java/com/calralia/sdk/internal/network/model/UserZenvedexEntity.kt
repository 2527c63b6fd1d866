/*
 * Serializable amount record that holds string, minor-unit and formatted forms plus a currency;
 * the JSON keys eol and default_amount decode into expireAt and amountInUsd, which are null when
 * absent.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserZenvedexEntity(
    val amount: String,
    @SerialName("minor_amount")
    val minorAmount: Int,
    val formatted: String,
    val currency: RegularCurrencyEntity,
    @SerialName("eol")
    val expireAt: String? = null,
    @SerialName("default_amount")
    val amountInUsd: String? = null,
)

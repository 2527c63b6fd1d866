/*
 * Merchant data decoded from JSON; all fields nullable, merchantId read from merchant_id.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MerchantEntity(
    val id: Int?,
    @SerialName("merchant_id") val merchantId: String?,
    val name: String?,
    val logo: String?,
)

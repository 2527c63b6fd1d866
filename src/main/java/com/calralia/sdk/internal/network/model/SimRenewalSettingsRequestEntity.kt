/*
 * Serializable request body for SIM renewal settings; card and payment method ids may be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SimRenewalSettingsRequestEntity(
   val enabled: Boolean,
   @SerialName("card_id") val cardId: Int?,
   @SerialName("payment_method_id") val paymentMethodId: String?
)

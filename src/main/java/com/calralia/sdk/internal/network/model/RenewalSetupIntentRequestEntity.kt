/*
 * Request body that carries one payment method id, sent under the JSON key payment_method_id.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RenewalSetupIntentRequestEntity(
    @SerialName("payment_method_id")
    val paymentMethodId: String
)

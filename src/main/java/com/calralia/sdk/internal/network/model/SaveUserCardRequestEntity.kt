/*
 * Request body for saving a card; setupIntentId is written under the key setup_intent_id.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SaveUserCardRequestEntity(
    @SerialName("setup_intent_id")
    val setupIntentId: String? = null,
    val alias: String? = null
)

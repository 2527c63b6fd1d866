/*
 * Decodes one refund reason from JSON; icon may be absent, and iconTitle is read from key
 * icon_title.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RefundReasonEntity(
    val id: String,
    val title: String,
    val subtitle: String,
    val icon: String? = null,
    @SerialName("icon_title") val iconTitle: String
)

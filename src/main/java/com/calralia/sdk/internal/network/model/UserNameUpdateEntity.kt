package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of a profile update: the user's names and newsletter consent. */
@Serializable
internal data class UserNameUpdateEntity(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String?,
    @SerialName("is_newsletter") val isNewsletter: Boolean,
)

package com.calralia.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User name update request model
 *
 * @property firstName The first name of the user
 * @property lastName The last name of the user (optional)
 * @property isNewsletter Whether the user is subscribed to the newsletter
 */
@Serializable
data class UserNameUpdate(
    @SerialName("first_name")
    val firstName: String,

    @SerialName("last_name")
    val lastName: String?,

    @SerialName("is_newsletter")
    val isNewsletter: Boolean
)

/*
 * Serializable request body holding a first name, an optional last name and an optional newsletter
 * flag that defaults to null.
 */
package com.calralia.network.model.input

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserNameUpdate(
    @SerialName("first_name")
    private val firstName: String,
    @SerialName("last_name")
    private val lastName: String?,
    @SerialName("is_newsletter")
    private val isNewsletter: Boolean? = null,
)

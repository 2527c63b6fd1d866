/*
 * Holds a user's name change, with each field bound by Gson to a snake_case JSON key.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class UserNameUpdate(
    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("last_name")
    var lastName: String?,
    @SerializedName("is_newsletter")
    val isNewsletter: Boolean? = null
)

/*
 * Gson maps the JSON keys token, url and type into nullable fields, so any absent key stays null.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutIntent (
    @SerializedName("token") var token: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("type") var type: String? = null
): Parcelable

/*
 * Holds one gateway entry that Gson fills from the JSON keys id, title, image and dark_image;
 * Parcelize lets it travel in Android bundles.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.shared.type.GatewayType
import kotlinx.parcelize.Parcelize

@Parcelize
data class GatewayModel(
    @SerializedName("id")
    val id: GatewayType? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: Image? = null,
    @SerializedName("dark_image")
    val darkImage: Image? = null,
) : Parcelable

/*
 * Wraps the gateway list found under the JSON data key, so Gson can parse a whole gateway
 * response.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GatewayResponse(
    @SerializedName("data")
    val data: List<GatewayModel>,
) : Parcelable

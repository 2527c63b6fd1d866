/*
 * Document kinds that Gson reads from the JSON strings given in each SerializedName.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

enum class DocumentType {
    @SerializedName("DRIVING_LICENSE") DRIVING_LICENSE,
    @SerializedName("ID_CARD") ID_CARD,
    @SerializedName("VISA") VISA,
    @SerializedName("PASSPORT") PASSPORT,
    @SerializedName("UNSUPPORTED") UNSUPPORTED,
    /**
     * Unlike the other constants, this one matches the lowercase string "unknown".
     */
    @SerializedName("unknown") UNKNOWN
}

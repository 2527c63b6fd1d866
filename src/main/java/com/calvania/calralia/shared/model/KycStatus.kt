/*
 * Verification states that Gson maps by their SerializedName strings. notVerified is camel case,
 * while the rest are single lowercase words.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

enum class KycStatus {

    @SerializedName("pending")
    PENDING,

    @SerializedName("approved")
    APPROVED,

    @SerializedName("rejected")
    REJECTED,

    @SerializedName("expired")
    EXPIRED,

    @SerializedName("notVerified")
    NOT_VERIFIED,

    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("used")
    USED,
}

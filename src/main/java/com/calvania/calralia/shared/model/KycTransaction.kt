/*
 * Gson-mapped pair of a transaction id and a token, each left null when absent from the JSON.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class KycTransaction(
    @SerializedName("transaction_id")
    val transaction_id: String?,
    @SerializedName("token")
    val token: String?
)

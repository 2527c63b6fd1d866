/*
 * Gson-mapped pair of optional flags read from the is_email and is_push JSON keys.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class StockReminder(
    @SerializedName("is_email")
    val isEmail: Boolean?,
    @SerializedName("is_push")
    val isPush: Boolean?
)

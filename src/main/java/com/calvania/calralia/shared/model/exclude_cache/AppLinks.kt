/*
 * Gson model that reads the list of details under the JSON key "details".
 */
package com.calvania.calralia.shared.model.exclude_cache

import com.google.gson.annotations.SerializedName

data class AppLinks(
    @SerializedName("details") val details: ArrayList<Details>
)

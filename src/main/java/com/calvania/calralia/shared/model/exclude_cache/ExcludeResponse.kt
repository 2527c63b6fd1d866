/*
 * Top-level Gson model that reads the JSON key "applinks" into an AppLinks object.
 */
package com.calvania.calralia.shared.model.exclude_cache

import com.google.gson.annotations.SerializedName

data class ExcludeResponse(
@SerializedName("applinks") val appLinks: AppLinks
)

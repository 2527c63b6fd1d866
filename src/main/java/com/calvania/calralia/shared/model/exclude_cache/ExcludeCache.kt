/*
 * Java-serializable Gson model pairing a list of path strings with an integer appVersion.
 */
package com.calvania.calralia.shared.model.exclude_cache

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExcludeCache(
    @SerializedName("paths") val paths: ArrayList<String>,
    @SerializedName("appVersion") val appVersion:Int
) : Serializable

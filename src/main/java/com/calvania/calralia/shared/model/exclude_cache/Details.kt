/*
 * One Java-serializable details entry from JSON, holding a list of path strings.
 */
package com.calvania.calralia.shared.model.exclude_cache

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Details(
    @SerializedName("paths") val paths: ArrayList<String>
): Serializable

/*
 * Gson model of a package group tied to operators, in which every field except slug is declared
 * non-null.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

/**
 * is_featured is parsed as an Int rather than a Boolean.
 */
data class PackageLocal(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("title") val title: String,
    @SerializedName("operators") val operators: List<String>,
    @SerializedName("is_featured") val isFeatured: Int,
    @SerializedName("image") val image: Image,
    @SerializedName("packages") val packages: List<Package>,
    @SerializedName("operator") val operator: Operator,
    @SerializedName("slug") val slug: String?,
)

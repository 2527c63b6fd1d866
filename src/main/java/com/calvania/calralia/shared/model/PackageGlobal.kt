/*
 * Gson model of a titled package group, in which only the package list is declared non-null.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name pack reads the packages key.
 */
data class PackageGlobal(
    @SerializedName("id")      val id:       Int?,
    @SerializedName("title")   val title:    String?,
    @SerializedName("slug")  val slug:     String?,
    @SerializedName("image")  val image:     Image?,
    @SerializedName("packages")val pack:     List<Package>
)

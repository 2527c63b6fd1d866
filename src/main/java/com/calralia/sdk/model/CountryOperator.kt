/*
 * Serializable operator record; image, apn and networks default to null when absent from input.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryOperator(
    val id: Int,
    val title: String,
    val image: Image? = null,
    val slug: String,
    val apn: String? = null,
    val networks : List<Network>? = null
)

/*
 * Serializable data holder in which image, apn and networks default to null, so decoding accepts
 * input that leaves those keys out.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryOperator(
    val id: Int,
    val title: String,
    val image: Image? = null,
    val slug: String,
    val apn: String? = null,
    val networks: List<Network>? = null,
)

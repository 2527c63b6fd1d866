/*
 * Serializable benefit entry whose description is read from the JSON key "content"; description
 * and icon default to null when absent.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Benefit(

    val title: String,

    @SerialName("content")
    val description: String? = null,

    val cashback: Int,

    val icon: String? = null
)

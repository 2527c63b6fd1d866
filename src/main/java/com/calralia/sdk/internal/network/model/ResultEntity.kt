/*
 * Serializable holder for a message, code and title returned by the server.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so a response that omits any key still decodes.
 */
@Serializable
internal data class ResultEntity(
    @SerialName("message")
    val message: String = "",
    @SerialName("code")
    val code: String = "",
    @SerialName("title")
    val title: String = "",
)

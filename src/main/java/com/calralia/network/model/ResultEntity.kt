/*
 * Serializable result of message, code and title; absent fields decode as empty strings.
 */
package com.calralia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ResultEntity(
    val message: String = "",
    val code: String = "",
    val title: String = ""
)

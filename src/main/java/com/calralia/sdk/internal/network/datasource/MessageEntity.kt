/*
 * Serializable holder for a message, code and title; each missing field decodes as its
 * empty-string default.
 */
package com.calralia.sdk.internal.network.datasource

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageEntity(
    val message: String = "",
    val code: String = "",
    val title: String = ""
)

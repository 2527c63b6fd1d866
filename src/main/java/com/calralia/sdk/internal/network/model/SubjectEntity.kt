/*
 * Holds one decoded subject entry, made of a numeric id and its text.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SubjectEntity(
    val id: Int,
    val subject: String,
)

/*
 * Serializable subject pairing a numeric id with its text, using the property names as JSON keys.
 */
package com.calralia.contactus.data.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class SubjectEntity(
    val id: Int,
    val subject: String
)

/*
 * Serializable contact request payload that maps fullName, lastName and subjectId to snake_case
 * JSON keys; the other keys match their property names.
 */
package com.calralia.contactus.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Four fields may hold null; the other four must not.
 */
@Serializable
internal data class ContactRequestEntity(
    @SerialName("full_name")
    val fullName: String,
    @SerialName("last_name")
    val lastName: String?,
    val gsm: String,
    val email: String,
    val subject: String?,
    val content: String,
    val iccid: String?,
    @SerialName("subject_id")
    val subjectId: Int?
)

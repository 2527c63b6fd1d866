/*
 * Serializable response holding an integer swal plus code, title and message strings.
 */
package com.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class ForgotResponse(
    val swal: Int,
    val code: String,
    val title: String,
    val message: String
)

package com.calralia.sdk.model

/** The backend's answer to a call that only reports its outcome: the result's message and code. */
data class EmailValidationResponse(
    val message: String,
    val code: String,
)

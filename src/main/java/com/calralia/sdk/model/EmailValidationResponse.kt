package com.calralia.sdk.model

/** The backend's answer to an organisation e-mail or PIN check: the message it shows the user. */
data class EmailValidationResponse(val message: String)

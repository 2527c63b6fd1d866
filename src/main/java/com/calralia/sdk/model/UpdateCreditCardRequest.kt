package com.calralia.sdk.model

// Request body for updating an existing credit card.
data class UpdateCreditCardRequest(
    val name: String? = null,
    val alias: String? = null,
    val expMonth: String? = null,
    val expYear: String? = null,
    val lastFourDigits: String? = null
)

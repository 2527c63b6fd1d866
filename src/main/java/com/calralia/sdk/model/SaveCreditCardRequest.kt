/*
 * Carries a setup intent identifier and an alias; both may be null.
 */
package com.calralia.sdk.model

data class SaveCreditCardRequest(
    val setupIntentId: String?,
    val alias: String?
)

/*
 * Groups card number, holder name, expiry and CVV, and only the name may be null.
 */
package com.calvania.calralia.shared.model

data class ValidCard(
    val cardNumber: String,
    val cardName: String?,
    val cardExpire: String,
    val cardCvv: String
)

/*
 * Carries only an optional orderId, which callers must null-check before use.
 */
package com.calralia.sdk.model

data class PaymentComplete(
    val orderId: Int?
)

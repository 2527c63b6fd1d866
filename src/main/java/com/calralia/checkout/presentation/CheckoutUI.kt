/*
 * Pairs checkout data with banned and freemium flags for display.
 */
package com.calralia.checkout.presentation

import com.calralia.sdk.model.Checkout

data class CheckoutUI(
    val checkoutData: Checkout,
    val isBanned: Boolean,
    val isFreemium: Boolean
)

package com.calralia.sdk.model

// Names an open checkout.
data class CheckoutRequest(val checkoutId: Int)

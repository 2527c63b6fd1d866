package com.calralia.sdk.model

// Names an open checkout.
data class CheckoutId(val value: Int)

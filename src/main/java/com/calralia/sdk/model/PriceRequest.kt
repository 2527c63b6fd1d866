package com.calralia.sdk.model

// Names the checkout whose applicable amounts are asked for.
data class PriceRequest(val checkoutId: Int)

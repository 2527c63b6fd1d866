package com.calralia.sdk.model

// Names the checkout whose promotion is removed.
data class RemovePromotionRequest(val checkoutId: Int)

package com.calralia.sdk.model

// Names one of the user's orders.
data class OrderIdRequest(val orderId: Int)

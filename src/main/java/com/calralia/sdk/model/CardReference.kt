package com.calralia.sdk.model

// Names one of the user's saved cards.
data class CardReference(val id: Int)

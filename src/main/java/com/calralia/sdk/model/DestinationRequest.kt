package com.calralia.sdk.model

// The country the traveller goes to, for identity checks tied to a destination.
data class DestinationRequest(val destination: String)

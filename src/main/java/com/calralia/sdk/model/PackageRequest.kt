package com.calralia.sdk.model

// Names one of the user's SIMs for the calls that act on it.
data class PackageRequest(val simId: Int)

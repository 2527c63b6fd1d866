package com.calralia.sdk.model

// A device id that has passed the UUID check (see parseUuid).
data class TextValue(val id: String)

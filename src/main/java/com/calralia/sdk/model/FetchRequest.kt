package com.calralia.sdk.model

// A lookup key, such as a device model name.
data class FetchRequest(val key: String)

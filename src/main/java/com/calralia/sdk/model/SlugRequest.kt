package com.calralia.sdk.model

// Names a country by its slug.
data class SlugRequest(val slug: String)

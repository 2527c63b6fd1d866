package com.calralia.sdk.model

// Names a region by its slug.
data class PlanSlugRequest(val slug: String)

package com.calralia.sdk.model

/** Names a country or region by its slug for the calls that look up its free package. */
data class PackageSlug(val slug: String)

package com.calralia.sdk.model

// Names a country (or "world") by its slug.
data class CountryPackagesRequest(val country: String)

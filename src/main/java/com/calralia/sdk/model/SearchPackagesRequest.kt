package com.calralia.sdk.model

// Free text to look packages up by.
data class SearchPackagesRequest(val query: String)

package com.calralia.sdk.model

/**
 * Each list is typed Any, so callers must check element types themselves.
 */
data class SearchResult(
    val countries: List<Any>,
    val regions: List<Any>,
    val globals: List<Any>
)

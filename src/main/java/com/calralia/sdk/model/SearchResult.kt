package com.calralia.sdk.model

/**
 * Search hits grouped into countries, regions and global packages.
 */
data class SearchResult(
    val countries: List<SearchItem>,
    val regions: List<SearchItem>,
    val globals: List<SearchItem>
)

/*
 * Tags a search result with its section, regional, local or global, which picks the header text
 * shown above it.
 */
package com.calralia.search.presentation

import com.calralia.sdk.model.SearchItem

sealed interface SearchItemState {
    val searchItem: SearchItem

    data class RegionResult(override val searchItem: SearchItem) : SearchItemState
    data class LocalResult(override val searchItem: SearchItem) : SearchItemState
    data class GlobalResult(override val searchItem: SearchItem) : SearchItemState
}
